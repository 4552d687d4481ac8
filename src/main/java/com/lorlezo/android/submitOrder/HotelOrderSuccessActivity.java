/*
 * Decides where to go after an order is submitted. It fetches the order details for orderNo, then
 * opens either the order detail screen or the payment screen and finishes itself. The detail
 * screen is opened when the response is empty, when the request fails, or when the activity code
 * is "0" or "1". Any other code sends the parsed OrderDetailBean to the payment screen.
 */
package com.lorlezo.android.submitOrder;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.order.HotelOrderDetailActivity_;
import com.lorlezo.android.order.OrderDetailBean;
import com.lorlezo.android.payment.OrderPayActivity_;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 订单已提交：取订单详情，需在线支付的去支付，到店付或积分兑换的看订单详情
 */
@EActivity
public class HotelOrderSuccessActivity extends PodinnActivity {
    /**
     * Filled from the launching intent by the wrapping subclass before this onCreate runs.
     */
    @Extra
    String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        showLoadingDialog();
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(MethodName.SUBMITORDER + "orderNo=" + orderNo);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                // Empty data gives a null bean, whose activity code then defaults to "0", so the
                // user lands on the order detail screen.
                OrderDetailBean orderDetailBean = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, OrderDetailBean.class);
                String activityCode = orderDetailBean == null ? "0" : orderDetailBean.getActivityCode();
                // Example: a parsed bean with code "2", or with a null code, fails both checks and
                // goes to payment.
                if ("0".equals(activityCode) || "1".equals(activityCode)) {
                    HotelOrderDetailActivity_.intent(HotelOrderSuccessActivity.this).orderID(orderNo).start();
                } else {
                    OrderPayActivity_.intent(HotelOrderSuccessActivity.this).orderDetailBean(orderDetailBean).start();
                }
                // Finishing removes this screen from the back stack, so pressing back from detail
                // or payment does not return here.
                finish();
                pushInAnimation();
            }

            @Override
            public void fail(int errorCode, String errorFromServer) {
                dismissLoadingDialog();
                Toaster.showShort(HotelOrderSuccessActivity.this, errorFromServer);
                // A failed request still opens the order detail after the server's message is
                // toasted.
                HotelOrderDetailActivity_.intent(HotelOrderSuccessActivity.this).orderID(orderNo).start();
                finish();
            }
        });
    }
}
