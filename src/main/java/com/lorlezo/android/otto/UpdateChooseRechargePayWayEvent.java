/*
 * Wraps one recharge pay-way type string, set by the constructor and replaceable later, so the
 * value in a shared instance can change.
 */
package com.lorlezo.android.otto;

public class UpdateChooseRechargePayWayEvent {

    private String rechargePayWayType;

    public UpdateChooseRechargePayWayEvent(String rechargePayWayType) {
        this.rechargePayWayType = rechargePayWayType;
    }

    public String getRechargePayWayType() {
        return rechargePayWayType;
    }

    public void setRechargePayWayType(String rechargePayWayType) {
        this.rechargePayWayType = rechargePayWayType;
    }
}
