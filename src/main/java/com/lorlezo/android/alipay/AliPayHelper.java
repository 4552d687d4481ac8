/*
 * Base activity for older payment screens. A String delivered to onDataLoaded is sent to Alipay on
 * a worker thread, and the outcome comes back on the UI thread through the hooks or a toast.
 * startWxPay builds and signs a WeChat PayReq from a prepay id and sends it through the API handle
 * created in onCreate, so it must not be called before onCreate has run.
 */
package com.lorlezo.android.alipay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.utils.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

/**
 * 旧版支付页面的基类：支付宝按服务端签好的订单串支付，微信按服务端给的预支付id支付。
 * 支付宝支付成功后依次回调 onPaySuccess、onPayDone、onPayReturn，子类按需覆盖；微信的结果由 WXPayEntryActivity 通知
 */
public class AliPayHelper extends PodinnActivity {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

    /**
     * Created and registered in onCreate; startWxPay uses it.
     */
    private IWXAPI wxPayApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is registered with the same app id that startWxPay puts into each request.
        wxPayApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxPayApi.registerApp(WX_APP_ID);
    }

    /** 子类收到的字符串 (服务端签好的支付宝订单串) 交给支付宝支付 */
    @Override
    public void onDataLoaded(Object data) {
        // Anything other than a String is ignored here.
        if (data instanceof String) {
            startAliPay((String) data);
        }
    }

    protected void onPaySuccess() {
    }

    protected void onPayDone() {
    }

    protected void onPayReturn() {
    }

    protected void startAliPay(final String orderInfo) {
        // PayTask.pay blocks until Alipay returns, so it runs on a new thread; the result goes
        // back through runOnUiThread because the toasts and the hooks touch the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = new Result(new PayTask(AliPayHelper.this).pay(orderInfo, true));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // resultStatus 为“9000”代表支付成功，“8000”代表支付结果还在等待确认
                        if (TextUtils.equals(result.resultStatus, "9000")) {
                            onPaySuccess();
                            onPayDone();
                            onPayReturn();
                        } else if (TextUtils.equals(result.resultStatus, "8000")) {
                            Toast.makeText(AliPayHelper.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AliPayHelper.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only the prepay id comes from outside; the app id, partner id, nonce, timestamp and
     * signature are all filled in here.
     */
    protected void startWxPay(String prepayId) {
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // The nonce is the hex MD5 of a random number from 0 to 9999, and the timestamp is in
        // whole seconds, so 12345 ms becomes "12".
        req.nonceStr = MD5.hexDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Fields are joined as name=value pairs in alphabetical order of name; the upper-cased MD5
        // of this string becomes sign.
        String signStr = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=";
        req.sign = MD5.hexDigest(signStr.getBytes()).toUpperCase();
        wxPayApi.sendReq(req);
    }

    /**
     * Alias that behaves exactly like startWxPay.
     */
    protected void startWeChatPay(String prepayId) {
        startWxPay(prepayId);
    }
}
