/*
 * Event holding a payment method code together with either a URL or a WXPayBean. Each constructor
 * sets only one of the two, so the other getter returns null.
 */
package com.lorlezo.android.center;

import com.lorlezo.android.wxapi.WXPayBean;

public class MobileRechargeEvent {

    private String  url;
    private WXPayBean wxPayBean;
    /**
     * Set from the payMethod constructor argument and returned by getSource.
     */
    private  int source;

    public MobileRechargeEvent(int payMethod, String url) {
        this.source=payMethod;
        this.url = url;
    }

    public MobileRechargeEvent(int payMethod, WXPayBean wxPayBean) {
        this.source=payMethod;
        this.wxPayBean = wxPayBean;
    }

    public String getAliPayUrl() {
        return this.url;
    }

    public WXPayBean getWXPay() {
        return this.wxPayBean;
    }

    public int getSource(){
        return this.source;
    }

}
