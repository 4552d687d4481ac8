/*
 * Builds lists of payment-method beans from fixed tables of type-code and name pairs, keeping only
 * the first count entries.
 */
package com.lorlezo.android.payment;

import java.util.ArrayList;

/**
 * 充值、升级等页面可用的支付方式
 */
public class PayWayUtils {

    /**
     * 前 count 种：支付宝、微信、云闪付
     */
    public static ArrayList<PayWayItemBean> getPayWayList(int count) {
        return payWays(count, new String[][]{{"PW11", "支付宝"}, {"PW10", "微信支付"}, {"PW17", "云闪付"}});
    }

    /**
     * 前 count 种：支付宝、微信、储值卡
     */
    public static ArrayList<PayWayItemBean> getPayWayList2(int count) {
        return payWays(count, new String[][]{{"PW11", "支付宝"}, {"PW10", "微信支付"}, {"PW12", "储值卡支付"}});
    }

    private static ArrayList<PayWayItemBean> payWays(int count, String[][] ways) {
        ArrayList<PayWayItemBean> list = new ArrayList<>();
        // Stops at the table length. A count above 3 returns all three entries, and a count of 0
        // or less returns an empty list. For example, count 2 yields the first two pairs in order.
        for (int i = 0; i < count && i < ways.length; i++) {
            PayWayItemBean bean = new PayWayItemBean();
            // Column 0 is the type code and column 1 is the display name.
            bean.setPayWayType(ways[i][0]);
            bean.setPayWayName(ways[i][1]);
            list.add(bean);
        }
        return list;
    }
}
