/*
 * Event carrying a target card type, target card level, money amount and status code, all set once
 * in the constructor and only read through getters since the class has no setters.
 */
package com.lorlezo.android.card;

public class CardUpdateMoneyEvent {
    private String ToCardType;
    private String ToCardLevel;
    private int money;
    private int status;

    public CardUpdateMoneyEvent(String toCardType, String toCardLevel, int money,int status) {
        ToCardType = toCardType;
        ToCardLevel = toCardLevel;
        this.money = money;
        this.status = status;
    }

    public String getToCardType() {
        return ToCardType;
    }

    public String getToCardLevel() {
        return ToCardLevel;
    }

    public int getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }
}
