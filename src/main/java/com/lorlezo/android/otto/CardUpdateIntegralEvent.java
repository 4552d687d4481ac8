/*
 * Pairs a target card type with a target card level, both plain ints set in the constructor and
 * changeable later.
 */
package com.lorlezo.android.otto;

public class CardUpdateIntegralEvent {

    private int toCardType;
    private int toCardLevel;

    public CardUpdateIntegralEvent(int toCardType ,int toCardLevel){
        this.toCardType = toCardType;
        this.toCardLevel = toCardLevel;
    }

    public int getToCardType() {
        return toCardType;
    }

    public void setToCardType(int toCardType) {
        this.toCardType = toCardType;
    }

    /**
     * Returns the level given as the constructor's second argument.
     */
    public int getToCardLeval() {
        return toCardLevel;
    }

    public void setToCardLeval(int toCardLevel) {
        this.toCardLevel = toCardLevel;
    }
}
