/*
 * Runs the SMS-code login screen: the user enters a mobile number, asks for a code, then submits
 * the code to log in. requestVerificationCode checks the number, stores it in phoneNumber and
 * starts a 60-second countdown that keeps the send button disabled while the code request goes
 * out. submitLogin later pairs the typed code with that stored number. handleResponse shows error
 * toasts or dialogs for each reply and then always calls onDataLoaded, where the parser type picks
 * the send-code branch or the login branch. A successful login saves the name and token, closes
 * the screen and posts three EventBus events.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.UpdateFriendListEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UploadRegisterEvent;
import com.lorlezo.android.parsers.LoginByMobileParser;
import com.lorlezo.android.parsers.MobileSendCodeNewParser;
import com.lorlezo.android.request.LoginByMobileRequest;
import com.lorlezo.android.request.MobileSendCodeNewRequest;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码登录ACTIVITY
 */
public class PhoneCodeLoginActivity extends PodinnActivity {

    HeadView headView;// 顶部导航

    EditText phoneEditText;// 电话号码编辑框

    ImageView clearPhoneButton;// 清除电话图标

    EditText pinCodeEditText;// 验证码编辑框

    ImageView clearPinCodeButton;// 清验证码图标

    TextView sendCodeButton;// 发送验证码

    TextView tipsView;// 发送验证码后的提示

    TextView submitButton;// 提交登录

    /**
     * Assigned by the subclass before onCreate; written to only after a successful login.
     */
    LoginStateNew loginState;

    /**
     * Set on every send tap, even when the number then fails the check; null until the first tap.
     */
    String phoneNumber;

    private Timer countdownTimer;
    /**
     * Seconds left in the countdown; changed only on the UI thread, and reset to 60 when it
     * reaches 0.
     */
    private int countdownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void initHeader() {
        headView.setTitle("动态码登录");
        headView.showTel();
    }

    /**
     * 请求验证码，判断是否为手机号码，开启倒计时，发送请求验证码
     */
    void requestVerificationCode() {
        trackEvent("EventId_VerificationCode");
        phoneNumber = phoneEditText.getText().toString();

        // Accepts only an 11-character string that starts with "1", e.g. "13800000000"; the other
        // characters are not checked here.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
            startCountdown();// 开启倒计时
            sendVerificationCode(phoneNumber);// 发送请求验证码
        } else {
            Toast.makeText(PhoneCodeLoginActivity.this, "请您输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交用户登录
     */
    void submitLogin() {
        String pinCode = pinCodeEditText.getText().toString();
        if (TextUtils.isEmpty(pinCode)) {
            ToastUtil.show(PhoneCodeLoginActivity.this, "请先输入验证码");
        } else {
            // Sends the number stored when the code was requested, not the current text of
            // phoneEditText; it is null if no code was ever requested.
            loginByMobile(pinCode, phoneNumber);
        }
    }

    /**
     * 清空手机号码
     */
    void clearPhone() {
        phoneEditText.setText("");
    }

    /**
     * 清空验证码
     */
    void clearPinCode() {
        pinCodeEditText.setText("");
    }

    // 开启倒计时
    private void startCountdown() {
        // 关闭点击事件、设置再次发送验证码按钮背景
        sendCodeButton.setEnabled(false);
        sendCodeButton.setClickable(false);
        sendCodeButton.setBackgroundColor(getResources().getColor(R.color.color_b2b2b2));
        countdownTimer = new Timer();

        // Timer runs its tasks on a background thread, so the tick body is posted to the UI
        // thread, where the button and countdownSeconds are touched.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick fires 1 s after scheduling and shows 59; the 60th tick
                        // brings the count to 0.
                        countdownSeconds--;
                        // 设置按钮显示倒数时间
                        String content = "<font color='#ffffff'>" + countdownSeconds + "秒" + "</font>  重新发送";
                        sendCodeButton.setText(Html.fromHtml(content));

                        // 倒计时到0，按钮可以重新发送请求
                        if (countdownSeconds == 0) {
                            // At 0 the timer is cancelled and the counter is reset, so the next
                            // startCountdown begins again from 60.
                            countdownTimer.cancel();
                            countdownSeconds = 60;
                            sendCodeButton.setBackgroundResource(R.drawable.white_old_orange_button_selector);
                            sendCodeButton.setEnabled(true);
                            sendCodeButton.setClickable(true);
                            sendCodeButton.setText("重新发送");
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(timerTask, 1000, 1000);
    }

    // 发送验证码
    private void sendVerificationCode(String phone) {
        // The progress dialog shown here is dismissed at the top of onDataLoaded.
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new MobileSendCodeNewRequest(this, phone, "MobileLogin"));
        webServiceUtil.execute((Void) null);
    }

    // 用户登录
    private void loginByMobile(String vcode, String phone) {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new LoginByMobileRequest(this, vcode, phone));
        webServiceUtil.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object data) {
        dismissProgressDialog();

        if (data instanceof MobileSendCodeNewParser) {
            String result = data.toString();
            // Results are compared ignoring case: "OK" reveals the tips line with the number,
            // "HAS" and "F" get fixed toasts, and any other text is shown as it is.
            if ("OK".equalsIgnoreCase(result)) {
                ViewVisibilityUtil.setGone(tipsView, false);
                tipsView.setText("验证码已发送至手机" + phoneNumber);
                Toast.makeText(this, "验证码已发送，请查收短信", Toast.LENGTH_SHORT).show();
            } else if ("HAS".equalsIgnoreCase(result)) {
                Toast.makeText(this, "60秒内已经发送过了", Toast.LENGTH_SHORT).show();
            } else if ("F".equalsIgnoreCase(result)) {
                Toast.makeText(this, "手机已经是注册帐号", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            }
        } else if (data instanceof LoginByMobileParser) {
            String response = data.toString();
            // A success reply starts with "ok" in any case; the whole reply is stored as the login
            // name and the text after its first two characters becomes the token, e.g. "OKabc"
            // gives "abc".
            if (response.toLowerCase().startsWith("ok")) {
                LoginState.setLoginName(this, response);
                loginState.setLoggedIn();

                String token = response.substring(2);
                loginState.setLoginToken(token);

                finish();
                transitionBack();
                EventBus.getDefault().post(new UpdateFriendListEvent());
                EventBus.getDefault().post(new UpdateLogInEvent(true, false));
                EventBus.getDefault().post(new UploadRegisterEvent());
            } else {
                // A failed login only clears the typed code; the countdown and the stored number
                // are left as they were.
                pinCodeEditText.setText("");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the timer but keeps countdownSeconds and the disabled button as they
        // were.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A disabled button after a pause means a countdown was running; a new Timer resumes from
        // the saved countdownSeconds rather than from 60.
        if (countdownTimer != null && !sendCodeButton.isEnabled()) {
            startCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void handleResponse(Object data) {
        // A null reply gets the generic load-error toast; onDataLoaded still runs below and only
        // dismisses the progress dialog.
        if (data == null) {
            Toast.makeText(this, getString(R.string.load_error), Toast.LENGTH_LONG).show();
        } else if (data instanceof String) {
            String response = data.toString();
            // "ex" is matched anywhere and ignoring case. The no-permission and wrong-code texts
            // get their own handling; any other text is shown in a dialog with its first "ex_"
            // prefix removed ignoring case, e.g. "EX_abc" shows "abc".
            if (response.toLowerCase().contains("ex")) {// 出现异常
                if (response.contains("无权限")) {
                    Toast.makeText(this, "页面超时,请重试", Toast.LENGTH_LONG).show();
                } else if (response.contains("手机验证码不正确")) {
                    pinCodeEditText.setText("");
                    ToastUtil.show(this, "手机验证码不正确");
                } else {
                    showMessageDialog(response.replaceFirst("[eE][Xx]_", ""));
                }
            }
        }
        // Runs for every reply, including null and error strings, so the progress dialog is always
        // dismissed; any exception it throws is printed and swallowed.
        try {
            onDataLoaded(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
