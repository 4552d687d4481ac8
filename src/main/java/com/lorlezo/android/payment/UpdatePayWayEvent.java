/*
 * Unchangeable event that carries the chosen method's name, type code and list position.
 * PayWayDialogFragment stores the position as selectId and the type as payMode.
 */
package com.lorlezo.android.payment;

/**
 * 选中了支付方式
 */
public class UpdatePayWayEvent {
    private String payWayName;
    private String payWayType;
    private int position;

    public UpdatePayWayEvent(String payWayName, String payWayType, int position) {
        this.payWayName = payWayName;
        this.payWayType = payWayType;
        this.position = position;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public int getPosition() {
        return position;
    }
}
