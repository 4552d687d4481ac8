/*
 * Immutable holder for one pay way type string, set once by the constructor.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class WebPayWayItemBean implements Serializable {
    private String payWayType;

    public WebPayWayItemBean(String payWayType) {
        this.payWayType = payWayType;
    }

    public String getPayWayType() {
        return payWayType;
    }
}
