/*
 * Read-only order reply with a success flag, a reason and a DataBean. The DataBean is null
 * whenever the reply omits it, so callers check isSuccess and reason before reading getData().
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class RechageOrderBean implements Serializable {
    private boolean success;
    private DataBean data;
    private String reason;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }

    /** 下单结果: url 支付宝支付地址, orderid 订单号 (微信支付用) */
    public static class DataBean implements Serializable {
        private String url;
        private String orderid;

        public String getUrl() {
            return url;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
