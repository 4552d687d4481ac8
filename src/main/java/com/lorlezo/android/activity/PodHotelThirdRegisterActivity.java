/*
 * Lets a user who signed in through a third-party account register by binding a mobile number: the
 * user asks for an SMS code, then submits it together with the stored third-party type and user
 * id. Both network calls set a request on the shared WebServiceUtil instance behind a progress
 * dialog, and onDataLoaded tells the replies apart by type: a String is the registration reply, a
 * MobileSendCodeParser is the send-code reply. A successful send locks the code button behind a
 * 60-second countdown. A successful registration marks the user logged in, posts an
 * UpdateLogInEvent and closes the screen. The views and the two id fields are assigned by the
 * subclass before setupViews runs.
 */
package com.lorlezo.android.activity;

import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.MobileSendCodeParser;
import com.lorlezo.android.request.MobileSendCodeRequest;
import com.lorlezo.android.request.ThirdRegisterRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class PodHotelThirdRegisterActivity extends PodinnActivity {

    /**
     * 第三方登录方式，QQ，SINA，ALIPAY，WEIXIN
     */
    String thirdPartyType;

    /**
     * 传给后台的用户id
     */
    String userId;

    /**
     * The verify button also shows the countdown: its text is replaced each second, and it is
     * re-enabled only when the count reaches 0.
     */
    TextView verifyButton;

    EditText verifyCodeEditText;

    EditText phoneEditText;

    HeadView headView;

    private Timer countdownTimer;
    /**
     * Seconds left. It is changed only inside the UI-thread tick and is reset to 60 at 0, so the
     * next send starts from a full minute again.
     */
    private int countdown = 60; // 60 seconds
    /**
     * Number captured by submitRegister and sent with the registration request; the number used to
     * request the code is read separately and is not stored.
     */
    private String phone = "";

    InputMethodManager inputMethodManager;

    // 登陆信息状态管理类
    LoginStateNew loginState;

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号
     */
    private void sendVerifyCode(String mobile) {
        // 手机验证码发送
        showProgressDialog();
        // The request receives this activity, and onDataLoaded handles its MobileSendCodeParser
        // reply.
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new MobileSendCodeRequest(this, mobile, ""));
        instance.execute(new Void[]{null});

    }

    /**
     * 第三方注册
     *
     * @param mobileCode 验证码
     */
    private void registerThirdParty(String mobileCode) {
        // 开始加载注册
        WebServiceUtil instance = WebServiceUtil.getInstance();
        showProgressDialog();
        // Sends the phone field stored by submitRegister, plus thirdPartyType and userId as loaded
        // from the launch extras.
        instance.setRequest(new ThirdRegisterRequest(this, thirdPartyType, userId, phone, "", mobileCode));
        instance.execute(new Void[]{null});

    }

    /**
     * Dereferences headView and both edit texts, so it must run after the views are bound; the
     * subclass calls it at the end of onViewChanged. If thirdPartyType matches none of the four
     * values, the title is left as it is.
     */
    void setupViews() {
        if ("qq".equals(thirdPartyType)) {
            headView.setTitle("");
        } else if ("sina".equals(thirdPartyType)) {
            headView.setTitle("");
        } else if ("alipay".equals(thirdPartyType)) {
            headView.setTitle("");
        } else if ("weixin".equals(thirdPartyType)) {
            headView.setTitle("");
        }
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码键盘
        // The code field also gets the phone keypad, which offers digits for the numeric code.
        verifyCodeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is counted as one page view.
        MobclickAgent.onPageStart("ThirdPartRegisterPage"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ThirdPartRegisterPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until a code has been sent; cancelling it stops ticks from touching
        // views after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 开启60秒倒计时
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms. Each tick is posted to the UI thread, so
        // the count and the button change only on the main thread. Starting from 60, the first
        // tick shows 59 and the 60th tick reaches 0.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        String second = "" + countdown + "";
                        verifyButton.setText(Html.fromHtml(second));
                        // At 0 the timer is stopped, the count is restored to 60 and the button
                        // gets back its label and its click.
                        if (countdown == 0) {
                            // 倒计时完毕
                            countdownTimer.cancel();
                            countdown = 60;
                            verifyButton.setEnabled(true);
                            verifyButton.setText(R.string.get_identifying_text);
                        }
                    }
                });

            }
        }, 1000, 1000);
    }

    @Override
    public void onDataLoaded(Object result) {
        dismissProgressDialog();
        if (result instanceof String) {
            String resultStr = (String) result;
            // The registration reply is matched without regard to case, so "OK" also counts as
            // success.
            if (resultStr.equalsIgnoreCase("ok")) {
                Toast.makeText(PodHotelThirdRegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                // 注册成功自动登陆
                loginState.setLoggedIn();
                EventBus.getDefault().post(new UpdateLogInEvent(true, false));
                finish();
                transitionBack();
            } else if (resultStr.equalsIgnoreCase("")) {
                Toast.makeText(PodHotelThirdRegisterActivity.this, R.string.identify_error, Toast.LENGTH_SHORT).show();
            } else {
                // Any other reply text is shown as the content of a cancelable dialog whose single
                // button only closes it.
                final PodinnDialog dialog = new PodinnDialog(this);
                dialog.setContent(resultStr, 0);
                dialog.setCancelable(true);
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                    }
                });
                dialog.showDialog();

            }
        } else if (result instanceof MobileSendCodeParser) {
            String sendCodeResult = result.toString();
            if ("ok".equalsIgnoreCase(sendCodeResult)) {
                // 发送成功开启60秒倒计时
                verifyButton.setEnabled(false);
                startCountdown();
            } else if ("HAS".equalsIgnoreCase(sendCodeResult)) { // 发送次数过频
                Toast.makeText(PodHotelThirdRegisterActivity.this, "60秒内已经发送过了", Toast.LENGTH_SHORT).show();
            } else if ("".equalsIgnoreCase(sendCodeResult)) {
                // 手机号已经注册，不需要注册
                Toast.makeText(PodHotelThirdRegisterActivity.this, "手机已经是注册帐号", Toast.LENGTH_SHORT).show();
            } else {
                // Any reply not matched above is shown as toast text exactly as received.
                Toast.makeText(PodHotelThirdRegisterActivity.this, sendCodeResult, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Click handler of the verify button. The number must be non-empty, start with "1" and be
     * exactly 11 characters long: "13800000000" passes, while "1380000000" (10 characters) and
     * "23800000000" fail. Only then is a code requested.
     */
    void getVerifyButton() {

        String number = phoneEditText.getText().toString();
        if (!TextUtils.isEmpty(number) && number.startsWith("1") && number.length() == 11) {
            sendVerifyCode(number);
        } else {
            Toast.makeText(PodHotelThirdRegisterActivity.this, "请您输入正确的手机号码",
                    Toast.LENGTH_SHORT).show();
        }

    }

    void onRegisterClick() {
        submitRegister();
    }



    protected void submitRegister() {
        String verifyCode = verifyCodeEditText.getText().toString();
        // Stored before any check, so the field holds the latest text even when validation then
        // fails.
        phone = phoneEditText.getText().toString();

        // Checks run in order: empty code, empty phone, then the same 11-character, leading-"1"
        // rule as getVerifyButton. The registration request is sent only when all three pass.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(PodHotelThirdRegisterActivity.this, "", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(PodHotelThirdRegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.startsWith("1") && phone.length() == 11) {
            registerThirdParty(verifyCode);
        } else {
            Toast.makeText(PodHotelThirdRegisterActivity.this, "账号不是手机格式", Toast.LENGTH_SHORT).show();
        }
    }
}
