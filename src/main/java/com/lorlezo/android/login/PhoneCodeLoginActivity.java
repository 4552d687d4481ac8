/*
 * Logs a member in with a phone number and an SMS code. Tapping the code button validates the
 * number, starts a 60-second button countdown and fetches server time. The time callback always
 * posts ShowListEvent, which this registered activity turns into a signed SMS request. Submitting
 * sends number and code to the login endpoint; on success the parsed member is stored in MyMember,
 * the login state is set and UpdateLogInEvent is posted. Request failures come back as
 * FailMsgLoginEvent and are shown in a message dialog, so phoneNum and httpTime carry state
 * between the steps.
 */
package com.lorlezo.android.login;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.tendcloud.tenddata.TCAgent;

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

@EActivity(R.layout.activity_phone_login)
public class PhoneCodeLoginActivity extends PodinnActivity {
    @ViewById
    HeadView headView;
    @ViewById
    EditText phoneEditText;
    @ViewById
    EditText pinCodeEditText;
    @ViewById
    ImageView clearPhone;
    @ViewById
    ImageView clearPinCode;
    @ViewById
    TextView tips;
    @ViewById
    TextView submit;
    @ViewById
    TextView valitePhoneCode;
    @Bean
    LoginState loginState;
    /**
     * Set only when the code button passes validation; requestLogin reuses it, so login sends the
     * number last validated, not the field's current text.
     */
    private String phoneNum;
    /**
     * Server time string, or local sign time as a fallback; used both to compute the SMS signature
     * and, URL-encoded, as the timestamp parameter.
     */
    private String httpTime;
    private Timer timer;
    private TimeUtil timeUtil;

    /**
     * Posted after a successful SMS send; the handler only logs.
     */
    public void onEventMainThread(PhoneCodeEvent event) {
        Log.e("paul", "PhoneCodeEvent");
    }

    public void onEventMainThread(FailMsgLoginEvent event) {
        Log.e("paul", "FailMsgLoginEvent");
        showMsgDialog(event.getMsg());
    }

    /**
     * Receiving this event on the main thread is what starts the SMS request once httpTime is set.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("paul", "ShowListEvent");
        requestSendSms();
    }

    @AfterViews
    void initPhoneCodeLoginActivity() {
        headView.setTitle("动态码登录");
        timeUtil = new TimeUtil();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "动态码登录界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "动态码登录界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Click
    void clearPhone() {
        phoneEditText.setText("");
    }

    @Click
    void clearPinCode() {
        pinCodeEditText.setText("");
    }

    @Click
    void valitePhoneCode() {
        countEvent("验证码发送");

        phoneNum = phoneEditText.getText().toString().trim();
        // Accepts exactly 11 characters after trimming that start with "1"; "1" followed by ten
        // more characters passes, while a 10-character entry or one starting with "2" fails, and
        // digits are not checked.
        if (TextUtils.isEmpty(phoneNum) || !phoneNum.startsWith("1") || phoneNum.length() != 11) {
            showMsgDialog("请您输入正确的手机号码");
        } else {
            // The countdown starts before the time request, so the button is locked for 60 seconds
            // even if sending fails.
            startTheTime();
            requestTime();
        }
    }

    @Click
    void submit() {
        // Unlike the phone number, the code is not trimmed before being sent.
        String pinCode = pinCodeEditText.getText().toString();
        if (TextUtils.isEmpty(pinCode)) {
            showMsgDialog("请先输入验证码");
        } else {
            requestLogin(pinCode);
        }

    }
    private void requestLogin(String code) {
        showLoadingDialog();
        String url = MethodName.LOGIN;
        url = new StringBuffer(url).append("username=")
                .append(phoneNum)
                .append("&mobileCode=")
                .append(code)
                .toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(url);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty success body dismisses the loader and does nothing else, leaving the
                // user on this screen.
                if(!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    MemberBean memberBean = gson.fromJson(result, MemberBean.class);
                    MyMember.memberBean = memberBean;
                    MyMember.cardBean = memberBean.getCardListDto();

                    // finish() only schedules closing, so the state update and event post below
                    // still run.
                    finish();

                    pullOutAnimation();

                    loginState.setLoginStatus();

                    EventBus.getDefault().post(new UpdateLogInEvent(memberBean));
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                // Failures are routed through EventBus so the dialog is shown by the main-thread
                // handler.
                EventBus.getDefault().post(new FailMsgLoginEvent(msg));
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
                // Both the success and failure paths post ShowListEvent, so the SMS request always
                // follows, using local sign time when the server gives nothing.
                if(!TextUtils.isEmpty(result)) {
                    httpTime = result;
                } else {
                    httpTime = timeUtil.getSignTime();
                }
                EventBus.getDefault().post(new ShowListEvent());
            }

            @Override
            public void fail(int code, String msg) {
                httpTime = timeUtil.getSignTime();

                EventBus.getDefault().post(new ShowListEvent());
            }
        });
    }

    private void requestSendSms() {
        showLoadingDialog();

        String url = MethodName.SMS;

        // These three values are signed together with httpTime and also appended to the URL below;
        // changing one place without the other makes the sent parameters differ from those signed.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("toTel", phoneNum);
        stringMap.put("smsTempletCode", "sms_tmp_login");
        stringMap.put("channel", "An001");

        MD5 md5 = MD5.getInstance();
        String sign = md5.genSignature(stringMap, httpTime);

        // Uri.encode escapes everything except the listed characters, so a space becomes %20 while
        // ':' and '-' stay as they are; the signature above was computed on the raw, unencoded
        // httpTime.
        String timestamp = Uri.encode(httpTime, "-![.:/,%?&=]");

        url = new StringBuffer(url).append("toTel=")
                .append(phoneNum)
                .append("&timestamp=")
                .append(timestamp)
                .append("&sign=")
                .append(sign)
                .append("&channel=")
                .append("An001")
                .append("&smsTempletCode=")
                .append("sms_tmp_login")
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Toaster.showShort(PhoneCodeLoginActivity.this, "发送成功");

                EventBus.getDefault().post(new PhoneCodeEvent());
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(msg));
            }
        });

    }

    /**
     * Countdown seconds for the resend button; reset to 60 when it reaches zero so the next tap
     * starts a full countdown again.
     */
    private int recLen = 60;
    private void startTheTime() {
        // The button is disabled and greyed until the countdown ends, which stops repeated sends
        // during the 60 seconds.
        valitePhoneCode.setEnabled(false);
        valitePhoneCode.setClickable(false);
        valitePhoneCode.setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The first tick fires after one second and shows 59, so sixty ticks take
                        // the count to 0 and unlock the button.
                        recLen--;
                        // Renders the remaining seconds in white before the resend label, for
                        // example "59秒  重新发送" on the first tick.
                        String text = "<font color='#ffffff'>" + recLen + "秒</font>  重新发送";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            valitePhoneCode.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            valitePhoneCode.setText(Html.fromHtml(text));
                        }

                        if (recLen == 0) {
                            timer.cancel();
                            recLen = 60;
                            valitePhoneCode.setBackgroundResource(R.drawable.orange_button_selector);
                            valitePhoneCode.setEnabled(true);
                            valitePhoneCode.setClickable(true);
                            valitePhoneCode.setText("重新发送");
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Shows msg in a cancelable dialog obtained from PodinnDialog.getInstance.
     */
    private void showMsgDialog(String msg) {
        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }

}
