/*
 * Builds a payment-option bean from three parallel arrays that share one index.
 */
package com.lorlezo.android.utils;

import com.lorlezo.android.beans.PayWayItemBean;

public class PayWayUtils {

    private static String[] payWayNames = {"支付宝首晚支付", "支付宝全额支付", "储值卡首晚支付", "储值卡全额支付", "微信首晚支付", "微信全额支付"};
    private static String[] payWayTimes = {"第二天中午12:00", "离店日中午12:00", "第二天中午12:00", "离店日中午12:00", "第二天中午12:00", "离店日中午12:00"};
    //对应 31 3 21 2 41 4
    private static String[] payWayTypes = {"31", "3", "21", "2", "41", "4"};

    /**
     * position must be 0 to 5; index 0, for example, gives the first name and time with type "31",
     * and any other value makes the array access throw. Each call returns a new bean.
     */
    public static PayWayItemBean getPayWayItem(int position) {

        PayWayItemBean payWayItemBean = new PayWayItemBean();
        payWayItemBean.setPayWayName(payWayNames[position]);
        payWayItemBean.setPayWayTime(payWayTimes[position]);
        payWayItemBean.setPayWayType(payWayTypes[position]);

        return payWayItemBean;
    }


}
