/*
 * Value object for a card upgrade paid from stored value: target card type and level as ints and
 * the amount as a string, all fixed in the constructor.
 */
package com.lorlezo.android.otto;

/** 用储值升级会员卡 */
public class CardUpdateMoneyEvent {

    private int toCardType;
    private int toCardLevel;
    private String money;

    public CardUpdateMoneyEvent(int toCardType, int toCardLevel, String money) {
        this.toCardType = toCardType;
        this.toCardLevel = toCardLevel;
        this.money = money;
    }

    public int getToCardType() {
        return toCardType;
    }

    /**
     * Returns toCardLevel under the getter name getToCardLeval.
     */
    public int getToCardLeval() {
        return toCardLevel;
    }

    public String getMoney() {
        return money;
    }
}
