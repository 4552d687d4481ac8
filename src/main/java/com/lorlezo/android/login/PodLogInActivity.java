/*
 * Runs a login screen with two modes: phone number plus SMS code, and account plus password,
 * switched by switchButton through isSwitch and loginType. To get an SMS code, sendButton checks
 * the number, starts a 60-second countdown on the button and fetches a server time; the time
 * callback posts ShowListEvent, and its EventBus handler calls requestSendSms, which signs the
 * request with that time. Login requests are HTTPS POSTs, and a non-empty success response goes to
 * loginMember, which fills MyMember and LoginState, posts UpdateLogInEvent and closes the screen.
 * Failed requests post FailMsgLoginEvent, whose handler shows a dialog, and both login paths
 * refuse to send until the privacy box is ticked.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login_layout)
public class PodLogInActivity extends PodinnActivity {

    private static final String TAG = PodLogInActivity.class.getName();

    /**
     * Null until the generated subclass binds the views, so they are first usable in
     * initPodHotelLogInActivity.
     */
    @ViewById
    TextView sendButton, switchButton;
    @ViewById
    EditText phoneEditText, userNameEditText, wordEditText, sendEditText;
    @ViewById
    LinearLayout userLogin;
    @ViewById
    LinearLayout phoneLogin;

    @ViewById
    ImageView agreePrivacyBtn;
    @ViewById
    TextView agreePrivacyText;

    // EventBus
    public void onEventMainThread(FailMsgLoginEvent event) {
        Log.e("tester", "FailMsgLoginEvent");
        // For code 204, phone mode shows the server message in a yes/no dialog and password mode
        // shows a fixed not-registered message; any other code shows the server message as is.
        if (event.getCode() == 204) {
            if (isSwitch) {
                showIsDialog(event.getMsg());
            } else {
                showDefineDialog("您未注册过住友会员！");
            }
        } else {
            showDefineDialog(event.getMsg());
        }
    }

    /**
     * Posted only by requestTime's callbacks once httpTime is set, so the SMS request always goes
     * out after its signing time is known, and it runs on the main thread where the loading dialog
     * can be shown.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("tester", "ShowListEvent");
        requestSendSms();
    }

    /**
     * Posted by loginMember, which also finishes the screen itself.
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("tester", "UpdateLogInEvent");
        finish();
    }
    // EventBus end

    private static final int RETRIEVE = 1;

    /**
     * Injected bean that receives guestId, mobile and token in loginMember.
     */
    @Bean
    LoginState loginState;

    /**
     * Lets the anonymous callbacks and the agreement links use the activity as a Context.
     */
    private Activity activity = this;

    /**
     * Read from the inputs just before each request; in phone mode userName holds the phone
     * number.
     */
    private String userName = "", password = "", passcode = "";

    /**
     * Sent as the loginType parameter: 2 in phone-code mode, which is the starting mode, and 1 in
     * password mode; switchButton keeps it in step with isSwitch.
     */
    private int loginType = 2;

    /**
     * true means phone-code mode; it picks the handler in loginButton and the dialog in the 204
     * case.
     */
    private boolean isSwitch = true;

    /**
     * Seconds left before a code can be requested again; each timer tick lowers it, and it is
     * reset to 60 at zero or when switching back to phone mode.
     */
    private int recLen = 60;

    /**
     * Signing timestamp for the SMS request: the server's response, or TimeUtil.getSignTime when
     * the response is empty or the request fails.
     */
    private String httpTime = "";
    private TimeUtil timeUtil;

    /**
     * A new Timer is created on each accepted sendButton press.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy, so the onEventMainThread
        // handlers receive events only while the activity exists.
        super.onCreate(savedInstanceState);
        // 注册event事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only the result of forgetPassWord is handled: the returned mobile goes into the account
        // field and the old password is cleared.
        if (resultCode == RESULT_OK && requestCode == RETRIEVE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String mobile = bundle.getString("mobile");
                userNameEditText.setText(mobile.toCharArray(), 0, mobile.length());
                wordEditText.setText("");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregister is swallowed so teardown continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    @AfterViews
    void initPodHotelLogInActivity() {
        timeUtil = new TimeUtil();

        agreePrivacyText.setText(getAgreePrivacyText());
        // Without LinkMovementMethod, taps on the ClickableSpans in this text would not reach
        // their onClick.
        agreePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    void back() {
        finish();
        pullOutAnimation();
    }

    @Click
    void loginButton() {
        if (isSwitch) {
            phoneLoginOperation();
        } else {
            userLoginOperation();
        }
    }

    @Click
    void forgetPassWord() {
        // Started with RETRIEVE so onActivityResult can recognise the reply.
        RetrievePassWordActivity_.intent(this).startForResult(RETRIEVE);
        pushInAnimation();
    }

    @Click
    void rightButton() {
        PodRegisterActivity_.intent(this).start();
        pushInAnimation();
    }

    @Click
    void agreePrivacyBtn() {
        // Flips the checkbox state and then redraws its icon to match.
        isAgreePrivacy = !isAgreePrivacy;
        reloadData();
    }

    @Click
    void sendButton() {
        userName = phoneEditText.getText().toString().trim();
        // Accepts exactly 11 characters beginning with "1"; "1" followed by ten characters passes,
        // while a 10-character number or one starting with "0" is rejected; the other characters
        // are not checked.
        if (TextUtils.isEmpty(userName) || !userName.startsWith("1") || userName.length() != 11) {
            showDefineDialog("请您输入正确的手机号码");
            return;
        }
        // 开启定时mTimer
        startTheTime();
        // 请求网络时间
        requestTime();
    }

    @Click
    void switchButton() {
        isSwitch = !isSwitch;
        if (isSwitch) {
            // Coming back to phone mode stops any running countdown and restores the button, so a
            // new code can be requested at once.
            if (timer != null) timer.cancel();
            recLen = 60;
            sendButton.setBackgroundResource(R.drawable.bg_white);
            sendButton.setEnabled(true);
            sendButton.setClickable(true);
            sendButton.setText("获取验证码");

            phoneEditText.setText("");
            sendEditText.setText("");
            // setGone(view, true) hides the view, so here the password inputs are hidden and the
            // phone inputs shown.
            ViewUtils.setGone(userLogin, true);
            ViewUtils.setGone(phoneLogin, false);
            switchButton.setText("账号密码登录");
            loginType = 2;
        } else {
            userNameEditText.setText("");
            wordEditText.setText("");
            ViewUtils.setGone(userLogin, false);
            ViewUtils.setGone(phoneLogin, true);
            switchButton.setText("手机验证码登录");
            loginType = 1;
        }
    }

    private void phoneLoginOperation() {
        userName = phoneEditText.getText().toString().trim();
        passcode = sendEditText.getText().toString().trim();
        // Same phone-number rule as sendButton.
        if (TextUtils.isEmpty(userName) || userName.length() != 11 || !userName.startsWith("1")) {
            showDefineDialog("请输入正确的手机号");
            return;
        } else if (TextUtils.isEmpty(passcode)) {
            showDefineDialog("验证码不能为空");
            return;
        } else if (!isAgreePrivacy) {
            showDefineDialog("请先勾选住友生活《会员服务条款》和《隐私条款》");
        } else {
            // 调取手机登录接口
            requestPhoneLogin(passcode);
        }
    }

    private void userLoginOperation() {
        userName = userNameEditText.getText().toString().trim();
        password = wordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showDefineDialog("帐号不能为空");
            return;
        } else if (TextUtils.isEmpty(password)) {
            showDefineDialog("密码不能为空");
            return;
        } else if (password.length() < 6 || password.length() > 20) {
            showDefineDialog("密码长度不够，请您输入6到20位密码");
            return;
        } else if (!isAgreePrivacy) {
            showDefineDialog("请先勾选住友生活《会员服务条款》和《隐私条款》");
        } else {
            // 调取用户名登录接口
            requestUserLogin();
        }
    }

    /**
     * 请求网络时间
     */
    private void requestTime() {
        // Both callbacks end by posting ShowListEvent, so the SMS request is still sent with local
        // time when the server time cannot be fetched.
        String url = MethodName.GETTIME;
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(url);
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response))
                    httpTime = response;
                else
                    httpTime = TimeUtil.getSignTime();
                EventBus.getDefault().post(new ShowListEvent());
            }

            @Override
            public void fail(int code, String msg) {
                httpTime = TimeUtil.getSignTime();
                EventBus.getDefault().post(new ShowListEvent());
            }
        });
    }

    private void requestSendSms() {
        showLoadingDialog();
        String api = MethodName.SMS;

        Map<String, String> map = new HashMap<>();
        map.put("toTel", userName);
        map.put("smsTempletCode", "sms_tmp_login");
        map.put("channel", "An001");
        // Signs the three parameters with httpTime; the map values match those appended to the URL
        // below.
        String key = MD5.getInstance().genSignature(map, httpTime);
        // Percent-encodes httpTime while leaving the listed characters as they are, e.g. "a b:c"
        // becomes "a%20b:c".
        String timestamp = Uri.encode(httpTime, "-![.:/,%?&=]");
        StringBuffer sb = new StringBuffer();
        // The query string follows api with no separator added here.
        sb.append(api);
        sb.append("toTel=" + userName);
        sb.append("&timestamp=" + timestamp);
        sb.append("&sign=" + key);
        sb.append("&channel=An001");
        sb.append("&smsTempletCode=sms_tmp_login");

        String url = sb.toString();

        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(url);
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                Toaster.showShortCenter(activity, "发送成功");
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                // Failures reach onEventMainThread(FailMsgLoginEvent), which chooses the dialog.
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });

    }

    private void requestPhoneLogin(String passcode) {
        showLoadingDialog();

        // Phone login puts every value in the URL query, with password left empty and loginType 2.
        String mUrl = NetworkInterface.login + "?mobile=" + Uri.encode(userName) + "&mobileCode="
                + Uri.encode(passcode) + "&password=" + "&loginType=" + loginType;

        HttpsPostThread thread = HttpsPostThread.getInstance();
        thread.run(mUrl);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // An empty success response only closes the loading dialog and keeps the screen
                // open.
                if (!TextUtils.isEmpty(response)) {
                    loginMember(response);
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });
    }

    private void requestUserLogin() {
        showLoadingDialog();
        // Password login sends a form-encoded body instead of a query string, with mobileCode left
        // empty and loginType 1.
        String body = "mobile=" + Uri.encode(userName) + "&mobileCode=" +
                "&password=" + Uri.encode(password) + "&loginType=" + loginType;

        HttpsPostThread thread = HttpsPostThread.getInstance();
        // Content type and body are set before run so the request carries them.
        thread.setType("application/x-www-form-urlencoded;charset=UTF-8");
        thread.setBody(body);
        thread.run(NetworkInterface.login);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(response)) {
                    loginMember(response);
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });

    }

    /**
     * 开启newTimer
     */
    private void startTheTime() {
        // The button stays disabled until the countdown ends or the mode switches back to phone
        // login.
        sendButton.setEnabled(false);
        sendButton.setClickable(false);
        sendButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2));//获取颜色

        // First tick after 1000 ms, then every 1000 ms; each tick moves to the UI thread because
        // views may only change there. From 60 the first tick shows 59 and the sixtieth shows 0,
        // then the button is reset.
        timer = new Timer();
        // 参数：1、TimerTask对象 2、延迟多长时间执行 3、每隔多长时间执行一次
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {// UI thread

                    @Override
                    public void run() {
                        recLen--;
                        String s = "<font color='#ffffff'>" + recLen + "秒</font>  重新获取";
                        // Html.fromHtml(String) is deprecated from API 24 (N), so the overload
                        // with FROM_HTML_MODE_LEGACY is used there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendButton.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            sendButton.setText(Html.fromHtml(s));
                        }

                        // At zero the timer stops and recLen goes back to 60 for the next press.
                        if (recLen == 0) {
                            timer.cancel();
                            recLen = 60;
                            sendButton.setBackgroundResource(R.drawable.orange_button_selector);
                            sendButton.setEnabled(true);
                            sendButton.setClickable(true);
                            sendButton.setText("重新发送");
                        }

                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Shows msg in a cancelable PodinnDialog; used for input errors and failed requests.
     */
    private void showDefineDialog(String msg) {
        PodinnDialog mDialog = PodinnDialog.getInstance(this);
        mDialog.setMessage(msg);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Yes/no dialog; only the confirm button gets a listener here, and it just closes the dialog.
     */
    private void showIsDialog(String msg) {
        // 自定义弹框
        final PodinnDialog mDialog = PodinnDialog.getInstance(this);
        mDialog.setCancel("否");
        mDialog.setConfirm("是", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setMessage(msg);
        mDialog.show();
    }

    private void loginMember(String response) {
        Gson gson = new Gson();
        // Parses the login response and makes it the current member in MyMember, together with its
        // card data.
        MemberBean baseBean = gson.fromJson(response, MemberBean.class);
        MyMember.memberBean = baseBean;
        MyMember.cardBean = baseBean.getCardListDto();

        // Empty strings replace missing values, so LoginState is given "" rather than null for
        // these three fields.
        String mobile = !TextUtils.isEmpty(baseBean.getMobile()) ? baseBean.getMobile() : "";
        String token = !TextUtils.isEmpty(baseBean.getToken()) ? baseBean.getToken() : "";
        // guestId is read from the card data stored above.
        String guestId = !TextUtils.isEmpty(MyMember.cardBean.getGuestId()) ? MyMember.cardBean.getGuestId() : "";

        loginState.setGuestId(guestId);
        loginState.setMobile(mobile);
        loginState.setToken(token);
        // Marks the user as logged in once the three values are stored.
        loginState.setLoginStatus();

        // Posted before finishing so subscribers get the member data; this activity's own handler
        // also calls finish.
        EventBus.getDefault().post(new UpdateLogInEvent(baseBean));
        finish();
        pullOutAnimation();
    }

    /**
     * Starts unticked; both login paths stop while it is false, and reloadData keeps the icon in
     * step.
     */
    boolean isAgreePrivacy = false;

    /**
     * Shows the ticked or unticked icon for the current state.
     */
    void reloadData() {
        if(isAgreePrivacy){
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree_h);
        }else{
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree);
        }
    }

    /**
     * Opens the privacy agreement page in HttpShowActivity with sharing turned off.
     */
    void gotoPrivacyPage() {
        HttpShowActivity_.intent(activity).link(NetworkInterface.privacyAgreement).isShare(false).start();
        pushInAnimation();
    }

    /**
     * Opens the member terms page the same way.
     */
    void gotoRegisterPage() {
        HttpShowActivity_.intent(activity).link(NetworkInterface.registerAgreement).isShare(false).start();
        pushInAnimation();
    }

    /**
     * Builds the agreement sentence with two clickable titles: the member terms title opens the
     * page from registerAgreement and the privacy title opens the page from privacyAgreement.
     */
    SpannableStringBuilder getAgreePrivacyText() {
        ClickableSpan CS1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                gotoPrivacyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the links in a fixed colour without underline.
                ds.setUnderlineText(false);
                ds.setColor(0xffBEA573);
            }
        };
        ClickableSpan CS2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                gotoRegisterPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(0xffBEA573);
            }
        };

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append("我已阅读并同意");
        str.append("《住友会员服务条款》", CS2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.append("和");
        str.append("《住友隐私条款》", CS1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }
}
