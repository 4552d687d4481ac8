/*
 * Stored-value card payment screen. After the views load, it shows the amount, the card balance
 * and the member's masked phone. Tapping the code button starts a 60-second countdown and fetches
 * the server time. The time callback posts a ShowListEvent, which this activity receives on the
 * main thread and answers by sending the signed SMS request. paySubmit checks the balance and the
 * entered code, then posts to one of three payment endpoints; success broadcasts PayCompleteEvent
 * and closes the screen, and failure shows the error and closes it too.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.RechargeTermsPopWindow;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.login.PhoneCodeEvent;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 储值卡支付
 */
@EActivity(R.layout.activity_card_pay)
public class PayCardActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    TextView payPrice,remainMoney;
    @ViewById
    TextView telephone, validityPhoneCode, cardNameText, cardId;
    @ViewById
    EditText pinCodeEditText;
    /**
     * The first non-empty value of orderNo, rechargeMoney and integralNo, checked in that order,
     * decides the payment endpoint in paySubmit. phone is only sent by the phone top-up request.
     */
    @Extra
    String payMoney,payWay,orderNo,integralNo,rechargeMoney,phone;
    @Extra
    CardListBean cardBean;

    private Activity activity = this;
    private Timer timer;
    private TimeUtil timeUtil;
    /**
     * Timestamp from requestTime that requestSendSms both signs and sends; it has to be set before
     * the SMS request is built.
     */
    private String httpTime;
    /**
     * The member's mobile, read in initTelephone. The code button and the SMS request use it, and
     * it goes out in every payment request, as mobile or as accountMobile.
     */
    private String phoneNum;
    private String pinCode;
    /**
     * Seconds left on the resend countdown; startTheTime counts it down and puts it back to 60
     * when it reaches 0.
     */
    private int recLen = 60;

    /**
     * Posted by requestSendSms after a successful send; here it only logs.
     */
    public void onEventMainThread(PhoneCodeEvent event) {
        Log.e("rowan", "PhoneCodeEvent");
    }

    /**
     * Second half of the code request: requestTime posts this event once httpTime is set, so the
     * SMS is only built after a timestamp exists.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("rowan", "ShowListEvent");
        requestSendSms();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets the ShowListEvent from requestTime reach requestSendSms; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @AfterViews
    void initPayCardActivity(){
        headView.setTitle("储值卡支付");
        payPrice.setText(payMoney);
        // With no card bean, the balance and card labels stay as laid out, and paySubmit skips its
        // balance check because reading the balance throws.
        if(cardBean!=null){
            remainMoney.setText(cardBean.getBalance());
            cardNameText.setText(cardBean.getCardTypeDescription());
            cardId.setText("卡号："+cardBean.getPmsCardNo());
        }
        timeUtil = new TimeUtil();
        initTelephone();
    }

    @Click
    void validityPhoneCode() {
        // Same test as initTelephone: a number counts as bound only if it starts with "1" and has
        // 11 characters.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.startsWith("1") && phoneNum.length() == 11) {
            // The countdown starts, and locks the button, before the time request goes out.
            startTheTime();
            requestTime();
        } else {
            telephone.setText("您未绑定手机号码，请拨打客服热线！");
        }

    }

    @Click
    void paySubmit(){
        pinCode = pinCodeEditText.getText().toString();
        try {
            // Worked case: payMoney "120" against balance "100" opens the recharge dialog and
            // stops. A payMoney of "-1" skips the comparison. If either string is not a number, or
            // cardBean is null, the exception is caught and the balance check is skipped.
            Double remainPrice = Double.valueOf(cardBean.getBalance());
            if(Double.valueOf(payMoney)!=-1) {
                if (Double.valueOf(payMoney) > remainPrice) {
                    goRecharge();
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The code is only checked after the balance, so a short balance shows the recharge dialog
        // even when no code was typed.
        if(TextUtils.isEmpty(pinCode)){
            Toaster.showShort(this,"验证码不能为空");
            return;
        }
        // The order number wins over the recharge amount, which wins over the integral order; if
        // none of the three is set, nothing is sent.
        if(!TextUtils.isEmpty(orderNo)){
            requestHotelOrderPay();
        }else if(!TextUtils.isEmpty(rechargeMoney)){
            requestMobilePay();
        }else if(!TextUtils.isEmpty(integralNo)){
            requestIntegralPay();
        }
    }

    /**
     * Pays the integral order integralNo with the card, sending the member's mobile and the typed
     * code.
     */
    private void requestIntegralPay() {
        showLoadingDialog();
        String url = MethodName.INTEGRALCARDPAY;
        Map map = new HashMap();
        map.put("orderNo",integralNo);
        map.put("cardNo",cardBean.getCardNo());
        map.put("mobile",phoneNum);
        map.put("verifyCode",pinCode);

        String jsonMap = new Gson().toJson(map);
        HttpsPostThread postThread = HttpsPostThread.getInstance();
        postThread.setBody(jsonMap);
        postThread.run(url);
        // Both outcomes close the screen, but only success posts PayCompleteEvent, so listeners
        // hear nothing on failure.
        postThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                dismissLoadingDialog();
                Toaster.showShort(activity,"支付成功!");
                EventBus.getDefault().post(new PayCompleteEvent());
                finish();
                pullOutAnimation();
            }

            @Override
            public void fail(int errorCode, String error) {
                dismissLoadingDialog();
                Toaster.showShort(activity,error);
                finish();
            }
        });
    }

    /**
     * Phone top-up paid by card. phone is sent as mobile and the member's own number as
     * accountMobile, along with both amounts and the two package channels.
     */
    private void  requestMobilePay() {
        showLoadingDialog();
        String url = MethodName.MOBILEPREPAY;
        Map map = new HashMap();
        map.put("guestId",cardBean.getGuestId());
        map.put("cardNo",cardBean.getCardNo());
        map.put("mobile",phone);
        map.put("verifyCode",pinCode);
        map.put("rechargeMoney",rechargeMoney);
        map.put("payMoney",payMoney);
        map.put("accountMobile",phoneNum);
        map.put("body","话费充值");
        map.put("channel", OrderEvent.PACKAGE_CHANNEL1);
        map.put("channel2", OrderEvent.PACKAGE_CHANNEL2);

        String jsonMap = new Gson().toJson(map);
        HttpsPostThread postThread = HttpsPostThread.getInstance();
        postThread.setBody(jsonMap);
        postThread.run(url);
        postThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                dismissLoadingDialog();
                Toaster.showShort(activity,"支付成功!");
                EventBus.getDefault().post(new PayCompleteEvent());
                finish();
                pullOutAnimation();
            }

            @Override
            public void fail(int errorCode, String error) {
                dismissLoadingDialog();
                Toaster.showShort(activity,error);
                finish();
            }
        });
    }

    /**
     * Pays the hotel order orderNo with the card and passes the payWay extra through unchanged.
     */
    private void requestHotelOrderPay() {
        showLoadingDialog();
        String url = MethodName.PREPAYCARD;
        Map map = new HashMap();
        map.put("orderNo",orderNo);
        map.put("cardNo",cardBean.getCardNo());
        map.put("payWay",payWay);
        map.put("verifyCode",pinCode);
        map.put("mobile",phoneNum);

        String jsonMap = new Gson().toJson(map);
        HttpsPostThread postThread = HttpsPostThread.getInstance();
        postThread.setBody(jsonMap);
        postThread.run(url);
        postThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                dismissLoadingDialog();
                Toaster.showShort(activity,"支付成功!");
                EventBus.getDefault().post(new PayCompleteEvent());
                finish();
                pullOutAnimation();
            }

            @Override
            public void fail(int errorCode, String error) {
                dismissLoadingDialog();
                Toaster.showShort(activity,error);
                finish();
            }
        });
    }
    /**
     * Gets the signing time from the server. An empty body or any failure falls back to the local
     * TimeUtil sign time, so either path still posts ShowListEvent and the SMS is always
     * attempted.
     */
    private void requestTime() {
        String url = MethodName.GETTIME;
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(url);
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                if (!TextUtils.isEmpty(callbackBody))
                    httpTime = callbackBody;
                else
                    httpTime = timeUtil.getSignTime();
                EventBus.getDefault().post(new ShowListEvent());
            }

            @Override
            public void fail(int errorCode, String error) {
                httpTime = timeUtil.getSignTime();
                EventBus.getDefault().post(new ShowListEvent());
            }
        });
    }

    /**
     * Builds the SMS query by hand. The signature is computed from the three map parameters plus
     * the raw httpTime, and the URL repeats the same values, so the channel and template code must
     * be changed in both places together.
     */
    private void requestSendSms() {
        showLoadingDialog();
        String urlBody = MethodName.SMS;
        Map paramsetMap = new HashMap();
        paramsetMap.put("toTel",phoneNum);
        paramsetMap.put("smsTempletCode","sms_tmp_pay");
        paramsetMap.put("channel","An001");
        String signatureMD5 = MD5.getInstance().genSignature(paramsetMap, httpTime);

        // Uri.encode leaves the listed characters as they are and escapes the rest. A space in the
        // time becomes %20 while dashes and colons stay; the signature still uses the unescaped
        // time.
        String time = Uri.encode(httpTime, "-![.:/,%?&=]");
        StringBuffer sb = new StringBuffer(urlBody);
        // Query order is toTel, timestamp, sign, channel, then smsTempletCode, appended straight
        // after urlBody.
        sb.append("toTel=").append(phoneNum).append("&")
                .append("timestamp=").append(time).append("&")
                .append("sign=").append(signatureMD5).append("&")
                .append("channel=").append("An001").append("&")
                .append("smsTempletCode=").append("sms_tmp_pay");

        String urls = sb.toString();
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(urls);
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                dismissLoadingDialog();
                Toaster.showShort(activity, "发送成功");
                EventBus.getDefault().post(new PhoneCodeEvent());
            }

            @Override
            public void fail(int errorCode, String error) {
                dismissLoadingDialog();
                Toaster.showShort(activity, error);
            }
        });

    }

    /**
     * Masks all but the last four digits, so 13800001234 shows as *******1234. A number that is
     * empty, does not start with "1" or is not 11 characters long greys out and disables the code
     * button, and the no-phone message is shown instead.
     */
    private void initTelephone() {
        phoneNum = MyMember.memberBean.getMobile();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.startsWith("1") && phoneNum.length() == 11) {
                String strPhone = "*******" + phoneNum.substring(7);
                telephone.setText("你的手机号是：" + strPhone);
            } else {
                validityPhoneCode.setEnabled(false);
                validityPhoneCode.setClickable(false);
                validityPhoneCode.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_b2b2b2));
                telephone.setText("您未绑定手机号码，请拨打客服热线！");
            }
        } else {
            validityPhoneCode.setEnabled(false);
            validityPhoneCode.setClickable(false);
            validityPhoneCode.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_b2b2b2));
            telephone.setText("您未绑定手机号码，请拨打客服热线！");
        }
    }

    /**
     * Greys out and disables the button, then runs a Timer whose first tick comes one second later
     * and repeats every second.
     */
    private void startTheTime() {

        validityPhoneCode.setEnabled(false);
        validityPhoneCode.setClickable(false);
        validityPhoneCode.setBackgroundColor(ContextCompat.getColor(activity,R.color.color_b2b2b2));

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks arrive on a background thread, so the counter and the button are
                // only touched inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick shows 59 seconds left. On the 60th tick recLen hits 0:
                        // the timer is cancelled, the counter goes back to 60 and the button is
                        // re-enabled with the orange background and the resend text.
                        recLen -= 1;
                        String str = recLen + "秒重新发送";
                        validityPhoneCode.setText(str);
                        validityPhoneCode.setTextColor(ContextCompat.getColor(activity,R.color.color_ffffff));
                        if (recLen == 0) {
                            timer.cancel();
                            recLen = 60;
                            validityPhoneCode.setBackgroundResource(R.drawable.orange_button_selector);
                            validityPhoneCode.setEnabled(true);
                            validityPhoneCode.setClickable(true);
                            String strEnd = "重新发送";
                            validityPhoneCode.setText(strEnd);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Shown when the amount exceeds the balance. Confirming opens RechargeTermsPopWindow for this
     * card and closes the dialog, while this payment screen stays open.
     */
    private void goRecharge() {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage("您的金额不足，立即去充值！");
        podinnDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new RechargeTermsPopWindow(activity,cardBean);
                podinnDialog.dismiss();
            }
        });
        podinnDialog.show();
    }
}
