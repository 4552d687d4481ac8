/*
 * Lets a user reset their password by phone number, in two steps that share the phone and time
 * fields. The send button checks the number, starts a 60-second lockout countdown and fetches a
 * timestamp. When that fetch finishes, an EventBus event triggers a signed SMS-code request. The
 * reset button checks the code and passwords, then posts them to the reset endpoint. Request
 * failures come back through FailMsgRetrieveEvent and are shown in a dialog on the main thread.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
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

@EActivity(R.layout.activity_retrieve_password)
public class RetrievePassWordActivity extends PodinnActivity {

    /**
     * Kept so the anonymous network callbacks can pass the activity to Toaster.
     */
    private Activity activity = this;

    @ViewById
    HeadView headView;
    @ViewById
    EditText phoneEditText;
    @ViewById
    EditText verificationEditText;
    @ViewById
    TextView sendButton;
    @ViewById
    EditText secretEditText;
    @ViewById
    EditText cipherEditText;

    /**
     * These hold the trimmed input from the last button press and start as empty strings.
     */
    private String phoneText = "";
    private String code = "";
    private String secretText = "";
    private String cipherText = "";

    /**
     * Either the server's time string or the local fallback. requestSendSms signs with it and
     * sends it, so it must be set before that request is built.
     */
    private String httpTime;//系统当前时间
    private TimeUtil timeUtil;

    @Bean
    LoginState loginState;

    /**
     * Seconds left on the resend lockout. The timer decrements it and it is reset to 60 when it
     * reaches zero.
     */
    private int recLen = 60;
    private Timer timer;


    //收到系统时间后发送验证码
    public void onEventMainThread(RetrieveTimeEvent event) {
        // Always called after requestTime, whether or not the time fetch succeeded, so the SMS
        // request goes out once per valid send tap.
        Log.e("mira","ShowListEvent");
        requestSendSms();
    }

    public void onEventMainThread(FailMsgRetrieveEvent event) {
        Log.e("mira","FailMsgRetrieveEvent");
        showMsgDialog(event.getMsg());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The activity registers on create so the two onEventMainThread handlers receive posts
        // from the network callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling stops the countdown task, so it no longer posts updates to the button after
        // the activity is gone.
        if(null != timer){
            timer.cancel();
        }

        // Any error thrown while unregistering is swallowed so it cannot interrupt teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {

        }
    }

    @AfterViews
    void initRetrievePassWordActivity() {
        headView.setTitle("重置密码");
        timeUtil = new TimeUtil();
    }

    @Click
    void sendButton(){
        phoneText = phoneEditText.getText().toString().trim();
        // A number passes only if it is non-empty, starts with "1" and has exactly 11 characters.
        // A 10-digit or "2…" number shows the dialog and starts no countdown.
        if(TextUtils.isEmpty(phoneText)||!phoneText.startsWith("1")||!(phoneText.length()==11)){
            showMsgDialog("请您输入正确的手机号码");
            return;
        }
        // The button is locked before the request chain starts, so repeated taps cannot start
        // several timers while the countdown runs.
        startTheTime();
        requestTime();
    }
    @Click
    void resetButton(){
        phoneText = phoneEditText.getText().toString().trim();
        code = verificationEditText.getText().toString().trim();
        secretText = secretEditText.getText().toString().trim();
        cipherText = cipherEditText.getText().toString().trim();

        if(TextUtils.isEmpty(phoneText)||!phoneText.startsWith("1")||!(phoneText.length()==11)){
            showMsgDialog("请您输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showMsgDialog("请您输入验证码");
            return;
        }
        if(TextUtils.isEmpty(secretText)||TextUtils.isEmpty(cipherText)){
            showMsgDialog("请您输入密码");
            return;
        }
        // Both entries must be 8 to 20 characters. A 7-character password fails here before the
        // equality check runs.
        if(secretText.length()<8||secretText.length()>20||cipherText.length()<8||cipherText.length()>20){
            showMsgDialog("请您输入8到20位密码");
            return;
        }
        if(!secretText.equals(cipherText)){
            showMsgDialog("请您确认两次输入的密码一致");
            return;
        }
        requestRetrieve();
    }
    private void requestRetrieve() {
        showLoadingDialog();
        String baseUrl = NetworkInterface.resetPassword;//重置密码网址
        StringBuffer buffer = new StringBuffer();
        // Each user value is URL-encoded for the form body. The two channel constants are appended
        // as they are.
        buffer.append("mobile=")
                .append(Uri.encode(this.phoneText))
                .append("&mobileCode=")
                .append(Uri.encode(this.code))
                .append("&newPassword=")
                .append(Uri.encode(this.secretText))
                .append("&oneChannel=")
                .append(OrderEvent.PACKAGE_CHANNEL1)
                .append("&twoChannel=")
                .append(OrderEvent.PACKAGE_CHANNEL2);

        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.setType("application/x-www-form-urlencoded;charset=UTF-8");
        httpsPostThread.setBody(buffer.toString());
        httpsPostThread.run(baseUrl);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String resultData) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // The caller gets the phone number back with RESULT_OK.
                intent.putExtra("mobile",phoneText);
                setResult(Activity.RESULT_OK, intent);
                Toaster.showShortCenter(activity,"重置密码成功");
                finish();
            }
            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                // The error is routed through EventBus so that showMsgDialog runs on the main
                // thread.
                EventBus.getDefault().post(new FailMsgRetrieveEvent(errorMsg));
            }
        });
    }

    /**
     * 获取系统当前时间
     */
    private void requestTime(){
        String url = MethodName.GETTIME;

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String resultData) {
                // An empty response body is treated like a failure, and the timestamp falls back
                // to the local sign time.
                if(!TextUtils.isEmpty(resultData)){
                    httpTime = resultData;
                }else{
                    httpTime = timeUtil.getSignTime();
                }
                // The SMS request is started by this event rather than called directly, so it is
                // built on the main thread after httpTime is set.
                EventBus.getDefault().post(new RetrieveTimeEvent());//发送发送实体给页面
            }
            @Override
            public void fail(int errorCode, String errorMsg) {
                httpTime = timeUtil.getSignTime();
                EventBus.getDefault().post(new RetrieveTimeEvent());
            }
        });
    }
    /**
     * 发送验证码
     */
    private void requestSendSms(){//发送验证码
        showLoadingDialog();
        String baseUrl = MethodName.SMS;//sms短信网址

        // The map holds the same three values the query string sends. Changing one without the
        // other makes the signature cover different data than is sent.
        Map<String,String> map = new HashMap<>();
        map.put("toTel",phoneText);
        map.put("smsTempletCode", "sms_tmp_login");//短信模版
        map.put("channel", "An001");

        String sign = MD5.getInstance().genSignature(map, httpTime);//MD5签名

        // Characters in the second argument are left unescaped, and every other special character
        // in the timestamp is percent-encoded.
        String encodedUrl = Uri.encode(httpTime, "-![.:/,%?&=]");//对时间的特殊符号进行转译

        // The base URL is used as a prefix with nothing added before "toTel=", so it must already
        // end ready for the first parameter.
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append("toTel=").append(Uri.encode(phoneText)).append("&");
        sb.append("timestamp=").append(encodedUrl).append("&");
        sb.append("sign=").append(sign).append("&");
        sb.append("channel=").append("An001").append("&");
        sb.append("smsTempletCode=").append("sms_tmp_login");//短信模版
        String url = sb.toString();
        HttpsGetThread httpsPostThread = HttpsGetThread.getInstance();
        httpsPostThread.run(url);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String resultData) {
                dismissLoadingDialog();
                Toaster.showShortCenter(activity,"发送成功");
            }
            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgRetrieveEvent(errorMsg));//返回信息事件
            }
        });
    }

    private void startTheTime(){
        sendButton.setEnabled(false);
        sendButton.setClickable(false);
        // While locked, the button turns grey. It gets its selector background back only when the
        // countdown ends.
        sendButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the counter and button text
                // are changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick, one second in, shows 59. The 60th tick reaches 0 and
                        // restores the button, so the lockout lasts 60 seconds.
                        recLen--;
                        String str = "<font color='#ffffff'>" + recLen + "秒</font>  重新获取";
                        // FROM_HTML_MODE_LEGACY is passed from API 24 on. Older versions use the
                        // single-argument overload.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            sendButton.setText(Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY));
                        }else{
                            sendButton.setText(Html.fromHtml(str));
                        }
                        if(recLen==0){
                            timer.cancel();
                            // The counter is reset here so the next send tap counts down from 60
                            // again.
                            recLen = 60;
                            sendButton.setBackgroundResource(R.drawable.orange_button_selector);
                            sendButton.setEnabled(true);
                            sendButton.setClickable(true);
                            sendButton.setText("重新发送");
                        }
                    }
                });

            }
        };
        // The task first runs after one second and then every second, so no text changes appear at
        // the moment of the tap.
        timer.schedule(task, 1000, 1000);
    }

    private void showMsgDialog(String info){
        // The message text is set on whatever dialog getInstance returns for this activity, and
        // the user can dismiss it.
        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(info);
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }




}
