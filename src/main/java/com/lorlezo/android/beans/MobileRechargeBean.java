/*
 * Read-only recharge price reply with a success flag, a reason and the MobilePriceBean list, which
 * is null when the reply omits data.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class MobileRechargeBean implements Serializable {
    private List<MobilePriceBean> data;
    private boolean success;
    private String reason;

    public List<MobilePriceBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}
