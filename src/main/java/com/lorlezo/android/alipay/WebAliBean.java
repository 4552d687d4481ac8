/*
 * Serializable holder with read-only access to a sign string and a business number.
 */
package com.lorlezo.android.alipay;

import java.io.Serializable;

public class WebAliBean implements Serializable {
    private String signStr;
    private String businessNo;

    public String getSignStr() {
        return signStr;
    }

    public String getBusinessNo() {
        return businessNo;
    }
}
