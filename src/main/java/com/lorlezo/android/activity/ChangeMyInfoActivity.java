/*
 * Screen for editing the nickname and signature. loadProfile fills the two fields from shared
 * preferences, and validateAndSubmit checks the nickname and sends an AppUpdateMemberRequest
 * through the WebServiceUtil singleton. onDataLoaded handles the reply: on success it stores the
 * values back Base64-encoded, posts a ChangeMyInfoSuccessEvent on EventBus and closes the screen.
 * The view fields and inputMethodManager are assigned by the subclass before these methods run.
 */
package com.lorlezo.android.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.ChangeMyInfoSuccessEvent;
import com.lorlezo.android.parsers.AppUpdateMemberParser;
import com.lorlezo.android.request.AppUpdateMemberRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ChangeMyInfoActivity extends PodinnActivity {
    private static final String logTag = ChangeMyInfoActivity.class.getName();
    HeadView headView;
    EditText nickEditText;
    EditText signEditText;
    private String savedNick = "";
    private String savedSign = "";
    private String savedExtra = "";

    InputMethodManager inputMethodManager;

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket each visible period for Umeng
        // analytics.
        MobclickAgent.onPageStart("ModifyProfilePage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyProfilePage");
    }

    void loadProfile() {
        Log.e("morgan", "initChangeMyInfoActivity");
        headView.showTel();
        headView.setTitle("修改个人资料");
        SharedPreferences shared = getPodShared();
        // Stored values are Base64 text of platform-default-charset bytes, the same way
        // onDataLoaded writes them; an absent key decodes to an empty string and leaves the field
        // untouched.
        String nick = new String(Base64.decode(
                shared.getString("nick", "").getBytes(), Base64.DEFAULT));
        String sign = new String(Base64.decode(
                shared.getString("sign", "").getBytes(), Base64.DEFAULT));
        if (!nick.equals("")) {
            nickEditText.setText(nick);
        }
        if (!sign.equals("")) {
            signEditText.setText(sign);
        }
    }

    @Override
    public void onDataLoaded(Object obj) {
        dismissProgressDialog();
        // Only an AppUpdateMemberParser reply is handled. Success means its toString is exactly
        // "OK"; anything else shows a failure toast and keeps the screen open.
        if (obj instanceof AppUpdateMemberParser) {
            final AppUpdateMemberParser parser = (AppUpdateMemberParser) obj;
            dismissProgressDialog();
            String inputString = parser.toString();
            if ("OK".equals(inputString)) {
                final SharedPreferences shared =
                        getPodShared();
                // Values are read from the edit fields when the reply arrives and encoded the same
                // way loadProfile decodes them.
                shared.edit().putString("nick",
                        Base64.encodeToString(nickEditText.getText().toString().getBytes(),
                                Base64.DEFAULT)).commit();
                shared.edit().putString("sign",
                        Base64.encodeToString(signEditText.getText().toString().getBytes(),
                                Base64.DEFAULT)).commit();
                ToastUtil.show(this, "修改成功");
                EventBus.getDefault().post(new ChangeMyInfoSuccessEvent());
                finish();
                transitionBack();
            } else {
                ToastUtil.show(this, "修改失败");
            }
        }
    }

    void validateAndSubmit() {
        // Only the nickname is required; an empty signature is sent as it is.
        if (!nickEditText.getText().toString().equals("")) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            final Handler handler = new Handler();
            // The 100 ms delay lets the keyboard toggle take effect before the progress dialog and
            // the request start.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitUpdate();
                }
            }, 100);

        } else {
            PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage("昵称不能为空", 0);
            dialog.setCancelable(true);
            dialog.setConfirm("确定", null);
            dialog.showDialog();
        }
    }

    void clearNick() {
        nickEditText.setText("");
    }

    void clearSign() {
        signEditText.setText("");
    }

    private void submitUpdate() {
        this.showProgressDialog();
        WebServiceUtil webservice = WebServiceUtil.getInstance();
        // The request is built from the current field text; the reply is handled in onDataLoaded.
        webservice.setRequest(new AppUpdateMemberRequest(this, nickEditText.getText().toString(),
                signEditText.getText().toString(), null));
        webservice.execute();
    }

    void hideKeyboardAndFinish() {
        // 隐藏键盘
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        final Handler handler = new Handler();
        // Uses the same 100 ms delay as validateAndSubmit so the keyboard toggles before the
        // screen closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                transitionBack();
            }
        }, 100);

    }
}
