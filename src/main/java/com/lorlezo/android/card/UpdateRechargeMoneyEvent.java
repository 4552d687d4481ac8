/*
 * Event carrying a chosen recharge amount as text, posted by ReChargeMoneyActivity when a row is
 * tapped.
 */
package com.lorlezo.android.card;

public class UpdateRechargeMoneyEvent {
    private String money;

    public UpdateRechargeMoneyEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
