/*
 * Registers a member from a phone number and an SMS code, then logs them in. Tapping send checks
 * the number, starts a 60-second countdown and fetches a server time. Whether that fetch succeeds
 * or fails, it posts RegisterTimeEvent, and that event triggers a signed SMS request. Tapping
 * register checks the number, the code and the agreement checkbox before posting the registration.
 * A successful registration parses the member JSON into MyMember and loginState, posts
 * UpdateLogInEvent and finishes. Network failures post FailMsgRegisterEvent, which the
 * onEventMainThread handlers pick up, so the activity must be registered with EventBus in onCreate
 * before any request runs.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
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

@EActivity(R.layout.pod_hotel_register_layout)
public class PodRegisterActivity extends PodinnActivity {

    /**
     * Kept as a separate reference so code inside anonymous callbacks can reach the activity,
     * since `this` there means the callback.
     */
    private Activity activity = this;

    @Bean
    LoginState loginState;
    @Bean
    BasicInfo basicInfo;
    @ViewById
    EditText phoneEditText, wordEditText;
    @ViewById
    TextView sendButton;

    @ViewById
    TextView agreePrivacyText;
    @ViewById
    ImageView agreePrivacyBtn;
    /**
     * Toggled by agreePrivacyBtn; registerButton refuses to register while this is false.
     */
    boolean isAgreePrivacy = false;

    /**
     * Set by requestTime to the server time, or to TimeUtil.getSignTime() as a fallback.
     * requestSendSms uses it both as signature input and as the timestamp parameter.
     */
    private String httpTime;
    private String mobile;
    private String code;
    /**
     * Sent as activityCode; nothing here assigns it, so registration always sends it empty.
     */
    private String offer = "";
    private TimeUtil timeUtil;
    private Timer timer;
    /**
     * Seconds left on the resend countdown; each timer tick decrements it and stopTime resets it
     * to 60.
     */
    private int recLen = 60;

    /**
     * Handles failures from both the register and the SMS request on the main thread. Code 203
     * shows a dialog whose OK finishes the activity, 301 shows a dialog whose confirm retries
     * registration, and 5 retries registration at once with no dialog. Any other code shows a
     * plain message. Every branch then stops the countdown, so the send button is usable again.
     */
    public void onEventMainThread(FailMsgRegisterEvent event) {
        Log.e("podlog", "FailMsgRegisterEvent");
        if (event.getCode() == 203) {
            showOKDialog(event.getMsg());
        } else if (event.getCode() == 301) {
            showRegisterDialog(event.getMsg());
        } else if (event.getCode() == 5) {
            requestRegister();
        } else {
            showMsgDialog(event.getMsg());
        }
        stopTime();
    }

    /**
     * Second step of the send flow; requestTime posts this only after httpTime is set, so the SMS
     * request always has a timestamp.
     */
    public void onEventMainThread(RegisterTimeEvent event) {
        Log.e("podlog", "RegisterTimeEvent");
        requestSendSms();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so timer ticks stop updating the button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        // Any Throwable from unregistering is swallowed so onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    @AfterViews
    void initPodHotelRegisterActivity() {
        Log.e("podlog", "initPodRegisterActivity");
        timeUtil = new TimeUtil();
        agreePrivacyText.setText(getAgreePrivacyText());
        // Clickable spans only respond to taps when the TextView uses LinkMovementMethod.
        agreePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click
    void back() {
        finish();
        pullOutAnimation();
    }

    @Click
    void agreePrivacyBtn() {
        isAgreePrivacy = !isAgreePrivacy;
        reloadData();
    }

    @Click
    void sendButton() {
        mobile = phoneEditText.getText().toString().trim();
        // Accepts only a non-empty number that starts with "1" and has exactly 11 characters. For
        // example, "13800000000" passes, while a 10-digit number shows the message and no
        // countdown starts.
        if (TextUtils.isEmpty(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            showMsgDialog("请您输入正确的手机号码");
            return;
        }
        // The countdown starts before the time request, so the button is disabled at once and a
        // second tap cannot send twice.
        startTheTime();
        requestTime();
    }

    @Click
    void registerButton() {
        mobile = phoneEditText.getText().toString();
        code = wordEditText.getText().toString();
        if (TextUtils.isEmpty(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            showMsgDialog("请您输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMsgDialog("请输入验证码");
            return;
        }
        // Checks run in order (phone, code, agreement), and only the first failure's message is
        // shown.
        if (!isAgreePrivacy) {
            this.showMsgDialog("请先勾选住友生活《会员服务条款》和《隐私条款》");
            return;
        }
        requestRegister();
    }

    private void requestRegister() {
        showLoadingDialog();
        // Parameters are appended as a query string: registerType is fixed at 1, activityCode
        // comes from offer and both channels come from OrderEvent.
        String url = NetworkInterface.register
                + "?mobile=" + mobile + "&mobileCode=" + code + "&activityCode=" + offer
                + "&registerType=1&oneChannel=" + OrderEvent.PACKAGE_CHANNEL1 + "&twoChannel=" + OrderEvent.PACKAGE_CHANNEL2;
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(url);
        // On success it shows a toast and logs in only if the body is non-empty. On failure the
        // code and message are forwarded as FailMsgRegisterEvent.
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Toaster.showShortCenter(activity, "注册成功");
                if (!TextUtils.isEmpty(result)) {
                    loginMember(result);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgRegisterEvent(code, errorMsg));
            }
        });
    }

    private void requestTime() {
        String url = MethodName.GETTIME;
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                // An empty body or a failed request both fall back to the local sign time, and
                // both paths post RegisterTimeEvent, so the SMS is requested whatever the time
                // fetch returns.
                if (!TextUtils.isEmpty(result)) {
                    httpTime = result;
                } else {
                    httpTime = TimeUtil.getSignTime();
                }
                EventBus.getDefault().post(new RegisterTimeEvent());
            }

            @Override
            public void fail(int code, String errorMsg) {
                httpTime = TimeUtil.getSignTime();
                EventBus.getDefault().post(new RegisterTimeEvent());
            }
        });
    }

    private void requestSendSms() {
        showLoadingDialog();
        String url = MethodName.MEMBERSMS;
        // The signature covers toTel, smsTempletCode and channel together with httpTime, while the
        // query itself sends mobile, timestamp, sign and channel.
        Map<String, String> getParams = new HashMap<>();
        getParams.put("toTel", mobile);
        getParams.put("smsTempletCode", "sms_tmp_login");
        getParams.put("channel", OrderEvent.PACKAGE_CHANNEL2);
        String sign = MD5.getInstance().genSignature(getParams, httpTime);
        // Uri.encode percent-encodes every character except those in the allow list. For example,
        // a space in the time becomes %20, while '-' and ':' pass through unchanged.
        String time = Uri.encode(httpTime, "-![.:/,%?&=]");

        // "mobile=" is appended straight onto MEMBERSMS, so that URL must already end in a query
        // separator.
        StringBuffer sb = new StringBuffer(url);
        sb.append("mobile=").append(mobile)
                .append("&timestamp=").append(time)
                .append("&sign=").append(sign)
                .append("&channel=").append(OrderEvent.PACKAGE_CHANNEL2);
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(sb.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Toaster.showShortCenter(PodRegisterActivity.this, "发送成功");
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgRegisterEvent(code, errorMsg));
            }
        });
    }

    /**
     * Publishes the parsed member into the static MyMember fields and copies mobile, token and
     * guestId into loginState. Missing values become empty strings. It then marks the login,
     * notifies listeners through UpdateLogInEvent and closes the screen.
     */
    private void loginMember(String result) {
        Gson gson = new Gson();
        MemberBean memberBean = gson.fromJson(result, MemberBean.class);
        MyMember.memberBean = memberBean;
        MyMember.cardBean = memberBean.getCardListDto();
        String loginMobile = "";
        String loginToken = "";
        String loginGuestId = "";
        if (!TextUtils.isEmpty(memberBean.getMobile())) {
            loginMobile = memberBean.getMobile();
        }
        if (!TextUtils.isEmpty(memberBean.getToken())) {
            loginToken = memberBean.getToken();
        }
        if (!TextUtils.isEmpty(MyMember.cardBean.getGuestId())) {
            loginGuestId = MyMember.cardBean.getGuestId();
        }
        loginState.setGuestId(loginGuestId);
        loginState.setMobile(loginMobile);
        loginState.setToken(loginToken);
        loginState.setLoginStatus();
        EventBus.getDefault().post(new UpdateLogInEvent(memberBean));
        finish();
        pullOutAnimation();
    }

    private void startTheTime() {
        sendButton.setEnabled(false);
        sendButton.setClickable(false);
        // Greys out and disables the button, then schedules ticks after 1 s and every 1 s. Each
        // tick hops to the UI thread because TimerTask runs on the timer's own thread.
        sendButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Decrements before rendering, so the first tick shows 59 and the 60th
                        // tick reaches 0 and calls stopTime.
                        recLen--;
                        String time = "<font color='#ffffff'>" + recLen + "秒</font>  重新获取";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendButton.setText(Html.fromHtml(time, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            sendButton.setText(Html.fromHtml(time));
                        }
                        if (recLen == 0) {
                            stopTime();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void stopTime() {
        // The null check means a failure before any countdown started leaves the button untouched.
        // Resetting recLen prepares the next 60-second run.
        if (timer != null) {
            timer.cancel();
            recLen = 60;
            sendButton.setBackgroundResource(R.drawable.orange_button_selector);
            sendButton.setEnabled(true);
            sendButton.setClickable(true);
            sendButton.setText("重新发送");
        }
    }

    private void showMsgDialog(String msg) {
        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }

    /**
     * Confirm dismisses the dialog and retries registration with the mobile and code already
     * stored in the fields.
     */
    private void showRegisterDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setCancelable(true);
        podinnDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                podinnDialog.dismiss();
                requestRegister();
            }
        });
        podinnDialog.show();
    }

    /**
     * Confirming closes the dialog and finishes this activity.
     */
    private void showOKDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setConfirm("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                podinnDialog.dismiss();
                finish();
            }
        });
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }

    /**
     * Swaps the checkbox icon to match isAgreePrivacy.
     */
    void reloadData() {
        if (isAgreePrivacy) {
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree_h);
        } else {
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree);
        }
    }

    void gotoPrivacyPage() {
        // Opens the privacy terms in the in-app web page with sharing turned off.
        HttpShowActivity_.intent(activity).link(NetworkInterface.privacyAgreement).isShare(false).start();
        pushInAnimation();
    }

    void gotoRegisterPage() {
        HttpShowActivity_.intent(activity).link(NetworkInterface.registerAgreement).isShare(false).start();
        pushInAnimation();
    }

    /**
     * Builds the agreement line with two clickable spans, one for the membership terms and one for
     * the privacy terms. Each span drops the underline and uses a fixed colour.
     * SPAN_INCLUSIVE_EXCLUSIVE binds each span to exactly the appended bracketed title.
     */
    SpannableStringBuilder getAgreePrivacyText() {
        ClickableSpan clickableSpan_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(0xFFBEA573);
            }
        };
        ClickableSpan clickableSpan_register = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoRegisterPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(0xFFBEA573);
            }
        };
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("我已阅读并同意");
        sb.append("《住友会员服务条款》", clickableSpan_register, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("和");
        sb.append("《住友隐私条款》", clickableSpan_privacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
