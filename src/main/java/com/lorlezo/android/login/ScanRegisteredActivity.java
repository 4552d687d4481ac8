/*
 * Drives a sign-up screen opened from a scanned code. The scan JSON supplies a hotel code and a
 * discount code, the shared ID comes from login state, and the three together form the analytics
 * page ID. Network calls go through HttpsGetThread and report back only by posting EventBus
 * events, which this activity receives on the main thread. Each step therefore chains into the
 * next: fetching the time leads to sending the SMS, registration leads to login, and login leads
 * to the hotel detail screen. Failures from the device check, registration and SMS requests all go
 * to one FailMsgLoginEvent handler, which picks a dialog by code.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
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
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_scan_registered)
public class ScanRegisteredActivity extends PodinnActivity {
    /**
     * Raw JSON from the scan. The empty default fails JSON parsing, which leaves hotelCode and
     * discountCode empty.
     */
    @Extra
    String scanData = "";

    @ViewById
    TextView agreementText;
    @ViewById
    TextView sendButton;
    @ViewById
    ImageView agreedButton;
    @ViewById
    EditText phoneEditText;
    @ViewById
    EditText wordEditText;
    @ViewById
    TextView offerText;

    @Bean
    LoginState loginState;
    @Bean
    BasicInfo basicInfo;

    private Activity activity = this;


    /**
     * Seconds left on the resend countdown. Each tick decrements it, and it is reset to 60 when it
     * reaches zero.
     */
    private int recLen = 60;
    private Timer timer;
    /**
     * Analytics page key built as hotelCode_discountCode_shuID, for example H1_D2_S3. It is also
     * the event name used when the device has already claimed the offer.
     */
    private String pageID = "";
    /**
     * Suffix for the registration and already-registered analytics events, rebuilt on each
     * register tap.
     */
    private String countID = "";
    private String queryShuID = "";///分享ID
    private String discountCode = "";///活动码
    private String hotelCode = "";///酒店CODE
    /**
     * Timestamp set by requestTime and signed in requestSendSms. It falls back to the local sign
     * time when the server returns nothing.
     */
    private String httpTime;

    /**
     * Verification code and phone number taken from the form. The register and login requests both
     * send these same values.
     */
    private String code;
    private String mobile;
    private TimeUtil timeUtil;

    /**
     * Handles failures from the device check, registration and SMS requests. A successful device
     * check also arrives here as code 1, so code 1 means the device already claimed the offer, and
     * the offer text is struck through. Code 203 offers to continue to the hotel anyway, 500 is
     * only logged, and any other code shows the server message.
     */
    public void onEventMainThread(FailMsgLoginEvent event) {
        Log.e("paul", "FailMsgLoginEvent");
        if (event.getCode() == 1) {///此设备已经领取过优惠
            countEvent(pageID);
            offerText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            showCofimDialog("此手机设备已经领取过门店优惠劵，不能再次领取。");
        } else if (event.getCode() == 500) {///扫码的二维码数字ID不存在
            Log.i("paul", "数盟ID不存在");
        } else if (event.getCode() == 203) {///已注册过佰丽会员
            showIsDialog("您已注册过佰丽会员，无法享受门店新人优惠活动。是否需要继续？");
            countEvent("已注册弹窗_" + countID);
        } else {
            showMsgDialog(event.getMsg());
        }
    }

    /**
     * Second half of the send-code flow: requestTime posts this only after storing httpTime, so
     * the SMS signature uses that value.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("paul", "ShowListEvent");
        requestSendSms();
    }

    /**
     * After registration succeeds, records privacy setting 2 and logs in right away with the same
     * phone number and SMS code.
     */
    public void onEventMainThread(UpdateRegisterEvent event) {
        Log.e("paul", "UpdateRegisterEvent");
        basicInfo.setPrivacy(2);
        requestLogin();
    }

    /**
     * Final step of the chain: opens the hotel detail for the scanned hotel code and closes this
     * screen.
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("paul", "UpdateRegisterEvent");
        PodHotelNewDetailActivity_.intent(activity)
                .hotelCode(hotelCode)
                .start();
        pushInAnimation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the onEventMainThread handlers to receive the events posted
        // by the network callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("paul", "onResume-pageID=" + pageID);
        // Page timing pairs with onPageEnd in onPause under the same pageID.
        TCAgent.onPageStart(this, pageID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("paul", "onPause-pageID=" + pageID);
        TCAgent.onPageEnd(this, pageID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update the destroyed view.
        if (timer != null)
            timer.cancel();

        // Errors from unregistering are swallowed so teardown still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    @AfterViews
    void initScanRegisteredActivity() {
        queryShuID = loginState.getUriShuID();
        timeUtil = new TimeUtil();
        try {
            // Parses the scan payload. On bad JSON or a missing key the exception is printed and
            // the remaining codes stay empty; for example, pageID becomes __S3 when both codes are
            // missing.
            JSONObject jsonObject = new JSONObject(scanData);
            discountCode = jsonObject.getString("discountCode");
            hotelCode = jsonObject.getString("hotelCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageID = hotelCode + "_" + discountCode + "_" + queryShuID;
        offerText.setText(discountCode);
        Log.d("paul", "pageID=" + pageID);
        // Numeric entities supply the spaces and angle brackets around the terms title, so
        // Html.fromHtml does not read them as a tag.
        String agree = "同意佰丽生活&#032;<font color='#BEA573'>&#060;会员服务条款&#062;</font>&#032;和&#032;";
        // Android N added the flagged fromHtml overload; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setText(Html.fromHtml(agree, Html.FROM_HTML_MODE_LEGACY));
        } else {
            agreementText.setText(Html.fromHtml(agree));
        }
        // The device check runs as soon as the views exist, so an earlier claim is reported before
        // the user fills in the form.
        requestCheckSmId();
    }

    @Click
    void back() {
        finish();
        pullOutAnimation();
    }

    @Click
    void tipButton() {//点击了提示按钮
        showOKDialog(getString(R.string.discount_text));
    }

    @Click
    void agreementText() {
        // Opens the member terms in the in-app web view; privacyText does the same for the privacy
        // terms with sharing turned off.
        HttpShowActivity_.intent(this)
                .link("https://api.hotel-app.example/hotel-service/resources/registerContent.html")
                .title("注册协议")
                .start();
        pushInAnimation();
    }

    @Click
    void privacyText() {
        HttpShowActivity_.intent(this)
                .link("http://api.hotel-app.example/hotel-service/resources/privacyTerms.htm")
                .title("隐私条款")
                .isShare(false)
                .start();
        pushInAnimation();
    }

    @Click
    void sendButton() {//点击了发送验证码按钮
        mobile = phoneEditText.getText().toString().trim();
        // Accepts only 11-character input that starts with 1. Anything else shows an error and
        // sends nothing.
        if (!TextUtils.isEmpty(mobile) && mobile.startsWith("1") && mobile.length() == 11) {
            // The countdown starts before the time request, so the button is disabled at once and
            // blocks a second send while the first is in flight.
            startTheTime();
            requestTime();
        } else {
            showCofimDialog("请您输入正确的手机号码");
        }
    }


    @Click
    void registerButton() {//点击了注册按钮
        countID = pageID + "_" + mobile + "_";
        code = wordEditText.getText().toString().trim();
        mobile = phoneEditText.getText().toString().trim();

        // Same phone rule as in sendButton; the code only needs to be non-empty.
        if (!TextUtils.isEmpty(mobile) && mobile.startsWith("1") && mobile.length() == 11) {
            if (TextUtils.isEmpty(code)) {
                showCofimDialog("请您输入验证码");
            } else {
                countEvent("注册按钮_" + countID);
                requestRegister();
            }
        } else {
            showCofimDialog("请您输入正确的手机号码");
        }
    }

    /**
     * Asks whether the shared ID has already claimed the offer. Success is turned into code 1 so
     * the failure handler treats it as already claimed.
     */
    private void requestCheckSmId() {
        String url = MethodName.CHECKSMID;
        StringBuffer urlbuffer = new StringBuffer(url);
        urlbuffer.append("smId=").append(queryShuID);
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlbuffer.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                EventBus.getDefault().post(new FailMsgLoginEvent(1, ""));
            }

            @Override
            public void fail(int code, String msg) {
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });
    }

    /**
     * 注册--获取验证码刷新获取时间
     */
    private void requestTime() {
        String url = MethodName.GETTIME;
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                // An empty server answer is handled like a failure and replaced with the local
                // sign time. Either way ShowListEvent follows, so the SMS is still sent.
                if (!TextUtils.isEmpty(result)) {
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

    /**
     * Registers the phone with the SMS code, both channel constants, the shared ID and the
     * activity code; registerType is fixed at 2.
     */
    private void requestRegister() {
        showLoadingDialog();
        String url = MethodName.REGISTER;
        StringBuffer urlbuffer = new StringBuffer(url);
        urlbuffer.append("mobile=").append(mobile)
                .append("&mobileCode=").append(code)
                .append("&oneChannel=").append(OrderEvent.PACKAGE_CHANNEL1)
                .append("&twoChannel=").append(OrderEvent.PACKAGE_CHANNEL2)
                .append("&smId=").append(queryShuID)
                .append("&activityCode=").append(discountCode)
                .append("&registerType=").append(2);

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlbuffer.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Toaster.showShortCenter(activity, "注册成功");
                EventBus.getDefault().post(new UpdateRegisterEvent());
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });
    }

    /**
     * Logs in by SMS code (loginType 2, empty password) right after registration. On failure the
     * user is sent to the regular login screen and this screen closes.
     */
    private void requestLogin() {
        showLoadingDialog();
        String url = MethodName.LOGIN;
        StringBuffer urlbuffer = new StringBuffer(url);
        urlbuffer.append("mobile=").append(mobile)
                .append("&mobileCode=").append(code)
                .append("&password=").append("")
                .append("&loginType=").append(2);

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlbuffer.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty body skips loginMember: the loading dialog closes and the screen stays
                // open.
                if (!TextUtils.isEmpty(result)) loginMember(result);
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showLongCenter(activity, msg);
                PodLogInActivity_.intent(activity).start();
                finish();
            }
        });
    }


    /**
     * Signs toTel, the template code and the channel with httpTime, so requestTime must have run
     * first. The URL carries the same timestamp, URL-encoded except for the listed characters,
     * which stay literal.
     */
    private void requestSendSms() {
        showLoadingDialog();
        String url = MethodName.MEMBERSMS;

        Map<String, String> map = new HashMap<String, String>();
        map.put("toTel", mobile);
        map.put("smsTempletCode", "sms_tmp_login");
        map.put("channel", OrderEvent.PACKAGE_CHANNEL2);

        MD5 md5 = MD5.getInstance();
        String sign = md5.genSignature(map, httpTime);
        String timestamp = httpTime;
        timestamp = Uri.encode(timestamp, "-![.:/,%?&=]");

        StringBuffer urlbuffer = new StringBuffer(url);
        urlbuffer.append("mobile=").append(mobile)
                .append("&timestamp=").append(timestamp)
                .append("&sign=").append(sign)
                .append("&channel=").append(OrderEvent.PACKAGE_CHANNEL2);

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlbuffer.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Toaster.showShortCenter(ScanRegisteredActivity.this, "发送成功");
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(code, msg));
            }
        });
    }


    /**
     * Parses the login response into MemberBean and publishes it in the static MyMember holders.
     * It then copies the phone and token into loginState, using empty strings where either is
     * missing.
     */
    private void loginMember(String result) {
        MemberBean memberBean = new Gson().fromJson(result, MemberBean.class);
        MyMember.memberBean = memberBean;
        MyMember.cardBean = memberBean.getCardListDto();
        String phone = "";
        String token = "";

        if (!TextUtils.isEmpty(memberBean.getMobile())) {
            phone = memberBean.getMobile();
        }

        if (!TextUtils.isEmpty(memberBean.getToken())) {
            token = memberBean.getToken();
        }

        loginState.setMobile(phone);
        loginState.setToken(token);
        loginState.setLoginStatus();
        // The handler for this event in this class opens the hotel detail screen.
        EventBus.getDefault().post(new UpdateLogInEvent(memberBean));
        finish();
        pullOutAnimation();
    }

    /**
     * Disables and greys out the send button, then ticks every second after a one-second delay.
     */
    private void startTheTime() {//开始60秒倒计时
        sendButton.setEnabled(false);
        sendButton.setClickable(false);
        sendButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so view updates are moved to the UI
                // thread.
                runOnUiThread(new Runnable() {// UI thread
                    public void run() {
                        // The first tick shows 59 seconds; the sixtieth tick reaches 0 and
                        // restores the button.
                        recLen--;
                        String textString = "<font color='#ffffff'>" + recLen + "秒</font>" + "  重新获取";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendButton.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            sendButton.setText(Html.fromHtml(textString));
                        }
                        if (recLen == 0) {
                            timer.cancel();
                            // Resets the count so the next send starts a fresh 60-second count
                            // with a new Timer.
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
     * Cancelable message dialog with no buttons set here.
     */
    private void showCofimDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }

    private void showOKDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.setConfirm("OK");
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }

    /**
     * Yes opens the hotel detail anyway; No closes this screen. Both dismiss the dialog first.
     */
    private void showIsDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setCancel("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                podinnDialog.dismiss();
                finish();
            }
        });

        podinnDialog.setConfirm("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                podinnDialog.dismiss();
                PodHotelNewDetailActivity_.intent(activity)
                        .hotelCode(hotelCode)
                        .start();
                pushInAnimation();
                finish();
            }
        });

        podinnDialog.setMessage(msg);

        podinnDialog.show();
    }

    /**
     * Shows the server message without setting cancelability or buttons.
     */
    private void showMsgDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(msg);
        podinnDialog.show();
    }

}
