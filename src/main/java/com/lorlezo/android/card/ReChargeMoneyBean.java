package com.lorlezo.android.card;

import java.io.Serializable;

public class ReChargeMoneyBean implements Serializable {
    private int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
