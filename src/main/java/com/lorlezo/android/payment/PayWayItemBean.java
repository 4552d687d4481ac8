/*
 * Describes one payment method: a display name, the type code the dialog posts on payment, and
 * description and logo fields that have getters only. It is Serializable, so lists of it can go
 * into fragment arguments and intent extras.
 */
package com.lorlezo.android.payment;

import java.io.Serializable;
import java.util.List;

public class PayWayItemBean implements Serializable {
    private String payWayName;
    private String tagValDesc;
    private String payWayLogo;
    private List<String> assistLogo;
    private String payWayType;

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getTagValDesc() {
        return tagValDesc;
    }

    public String getPayWayLogo() {
        return payWayLogo;
    }

    public List<String> getAssistLogo() {
        return assistLogo;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }
}
