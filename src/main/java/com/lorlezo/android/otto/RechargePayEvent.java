/*
 * Pairs a recharge pay-way type string with an int source; both are fixed once the object is
 * built.
 */
package com.lorlezo.android.otto;

public class RechargePayEvent {

    private String rechargePayWayType;
    private int source;

    public RechargePayEvent(String rechargePayWayType,int source){
        this.rechargePayWayType = rechargePayWayType;
        this.source = source;
    }

    public String getRechargePayWayType() {
        return rechargePayWayType;
    }

    /**
     * Returns source, the constructor's second argument.
     */
    public int getSourse() {
        return source;
    }
}
