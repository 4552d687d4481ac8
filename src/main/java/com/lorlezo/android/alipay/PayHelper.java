/*
 * Base activity for newer payment screens, with one entry point per channel. aliPay runs Alipay's
 * blocking PayTask on a worker thread and reports on the UI thread. sendPayReq forwards a
 * server-signed WeChat order through the API handle created in onCreate. The two flashPay
 * overloads launch the UnionPay plugin, whose answer arrives in onActivityResult. Success through
 * Alipay or UnionPay ends in defrayComplete, an overridable hook that by default only shows a
 * toast.
 */
package com.lorlezo.android.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hb.views.Toaster;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.wxapi.WXPayBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

/**
 * 新版支付页面的基类：支付宝、微信、银联（云闪付、手机Pay）。支付成功后调 defrayComplete()，
 * 微信的结果由 wxapi.WXPayEntryActivity 发 PayCompleteEvent
 */
public class PayHelper extends PodinnActivity {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String UNION_MODE = "00";//银联正式环境

    /**
     * Created and registered in onCreate; checkIsCurVerPay and sendPayReq both use it, so neither
     * may run before onCreate.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * 支付成功
     */
    protected void defrayComplete() {
        Toaster.showShort(this, "支付成功");
    }

    /**
     * 支付宝支付，orderInfo 为服务端签好名的订单串
     */
    public void aliPay(final String orderInfo) {
        // PayTask.pay blocks, so it runs on a new thread, and the result is handled through
        // runOnUiThread because it shows toasts and may call defrayComplete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = new Result(new PayTask(PayHelper.this).pay(orderInfo, true));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(result.resultStatus, "9000")) {
                            defrayComplete();
                        } else if (TextUtils.equals(result.resultStatus, "8000")) {
                            Toaster.showShort(PayHelper.this, "支付结果确认中");
                        } else if (TextUtils.equals(result.resultStatus, "6001")) {
                            Toaster.showShort(PayHelper.this, "已取消支付");
                        } else {
                            Toaster.showShort(PayHelper.this, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 当前微信是否支持支付
     */
    public boolean checkIsCurVerPay() {
        // Compares the API level reported by the installed WeChat with the SDK's minimum level for
        // payment.
        return wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * 微信支付，参数由服务端统一下单后返回
     */
    public void sendPayReq(WXPayBean bean) {
        // Every field is copied exactly as the server sent it; nothing is computed here, so
        // changing any field would no longer match the server's signature.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        wxApi.sendReq(req);
    }

    /**
     * 银联云闪付，tn 为银联交易流水号
     */
    public void flashPay(String tn) {
        // Mode is fixed to UNION_MODE; the result arrives later in onActivityResult, not through
        // the return value.
        checkUnionPlugin(UPPayAssistEx.startPay(this, null, null, tn, UNION_MODE));
    }

    /**
     * 手机Pay（Huawei Pay、Mi Pay 等），seType 为手机支付类型
     */
    public void flashPay(String tn, String seType) {
        checkUnionPlugin(UPPayAssistEx.startSEPay(this, null, null, tn, UNION_MODE, seType));
    }

    /**
     * Only the plugin-missing code is acted on; any other return value is left alone, since the
     * outcome is reported later through onActivityResult.
     */
    private void checkUnionPlugin(int ret) {
        if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            Toaster.showShort(this, "未安装银联支付控件");
        }
    }

    /**
     * 银联支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a pay_result extra, for example from other activities, are skipped, and
        // so is a null intent.
        if (data == null || data.getExtras() == null || !data.getExtras().containsKey("pay_result")) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        // Values are compared ignoring case; any value other than the three handled leaves the
        // screen without feedback.
        if ("success".equalsIgnoreCase(payResult)) {
            defrayComplete();
        } else if ("fail".equalsIgnoreCase(payResult)) {
            Toaster.showShort(this, "支付失败");
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            Toaster.showShort(this, "已取消支付");
        }
    }
}
