/*
 * Password-change screen. collectInputs snapshots the three fields, and validateInputs stops at
 * the first failed rule with a dialog. Otherwise submitPassword sends a ModifyPasswordRequest
 * through the WebServiceUtil singleton behind a progress dialog. onDataLoaded closes that dialog
 * and either finishes on an "OK" reply or toasts the reply text.
 */
package com.lorlezo.android.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.request.ModifyPasswordRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

public class ChangeMyPassWordActivity extends PodinnActivity {
    private static final String logTag = ChangeMyPassWordActivity.class.getName();
    HeadView headView;
    EditText oldPassWordEditText;
    EditText newPassWordEditText;
    EditText secondPassWordEditText;

    InputMethodManager inputMethodManager;
    private String oldPassWord = "";
    private String newPassWord = "";
    private String secondPassWord = "";

    private void showMessage(String msg) {
        PodinnDialog dialog = new PodinnDialog(ChangeMyPassWordActivity.this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg, 0);
        dialog.setCancelable(true);
        dialog.setConfirm("确定", null);
        dialog.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyPasswordPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyPasswordPage");
    }

    void initView() {
        headView.setTitle("修改密码");
        headView.showTel();
    }

    @Override
    public void onDataLoaded(Object obj) {
        dismissProgressDialog();
        // Non-String results are ignored apart from dismissing the progress dialog.
        if (obj instanceof String) {
            String str = (String) obj;
            if ("OK".equals(str)) {
                ToastUtil.show(
                        this,
                        "修改成功");
                finish();
                transitionBack();
            } else {
                // Any String reply other than "OK" is shown to the user word for word, and the
                // screen stays open for another try.
                ToastUtil.show(this, str);
            }
        }
    }

    /**
     * Copying the text into fields first means the values validated are exactly the ones sent.
     */
    void collectInputs() {
        oldPassWord = oldPassWordEditText.getText().toString();
        newPassWord = newPassWordEditText.getText().toString();
        secondPassWord = secondPassWordEditText.getText().toString();
        validateInputs();
    }

    private void submitPassword() {
        WebServiceUtil webservice = WebServiceUtil.getInstance();
        showProgressDialog();
        webservice.setRequest(new ModifyPasswordRequest(this, oldPassWord, newPassWord,
                secondPassWord));
        webservice.execute();
    }

    private void validateInputs() {
        // Checks run in order and only the first failure is shown. For example, a 5-character new
        // password hits the 6-to-18 length rule even if the confirmation differs, while "abcdef"
        // against "abcdeg" passes the length check and fails the match.
        if (oldPassWord == null || "".equals(oldPassWord)) {
            showMessage("原密码不能为空");
        } else if (newPassWord == null || "".equals(newPassWord)) {
            showMessage("新密码不能为空");
        } else if (newPassWord.length() < 6 || newPassWord.length() > 18) {
            showMessage("请输入6至18位密码");
        } else if (!secondPassWord.equals(newPassWord)) {
            showMessage("两次密码不同，请重新输入");
        } else {
            submitPassword();
        }
    }
}
