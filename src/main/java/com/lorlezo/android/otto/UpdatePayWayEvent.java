/*
 * Value object for a chosen payment method, holding its name, time and type as strings set in the
 * constructor.
 */
package com.lorlezo.android.otto;

/** 选中了支付方式 */
public class UpdatePayWayEvent {
    private String payWayName;
    private String payWayTime;
    private String payWayType;

    /**
     * All three parameters are Strings, so a swapped order still compiles; the order is name,
     * time, type.
     */
    public UpdatePayWayEvent(String payWayName, String payWayTime, String payWayType) {
        this.payWayName = payWayName;
        this.payWayTime = payWayTime;
        this.payWayType = payWayType;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getPayWayTime() {
        return payWayTime;
    }

    public String getPayWayType() {
        return payWayType;
    }
}
