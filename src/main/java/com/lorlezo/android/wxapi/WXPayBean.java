/*
 * Holds the WeChat Pay parameters returned when an order is placed. Gson fills the fields by
 * reflection, since there are no setters. The class is Serializable, so it can travel in an
 * Intent.
 */
package com.lorlezo.android.wxapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//微信支付下单返回的调起支付参数
public class WXPayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword and cannot name a field, so the JSON key "package" (or
     * "packageValue") is mapped onto this field.
     */
    @SerializedName(value = "package", alternate = {"packageValue"})
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
