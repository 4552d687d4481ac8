/*
 * Read-only holder of one card's details, passed between the card screens as a Serializable intent
 * extra under the cardsBean key. Every value, including point and balance, is a String, so numeric
 * use needs parsing. No setters or constructor exist, so the shown code never fills these fields
 * itself.
 */
package com.lorlezo.android.card;

import java.io.Serializable;

public class CardListBean implements Serializable {
    private String guestId;
    private String pmsCardNo;
    private String pmsCardId;
    private String cardTypeDescription;
    private String point;
    private String cardLevel;
    private String cardType;
    private String balance;
    private String cardNo;
    private String cardLevelDescription;

    public String getGuestId() {
        return guestId;
    }

    public String getPmsCardNo() {
        return pmsCardNo;
    }

    public String getPmsCardId() {
        return pmsCardId;
    }

    public String getCardTypeDescription() {
        return cardTypeDescription;
    }

    public String getPoint() {
        return point;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardLevelDescription() {
        return cardLevelDescription;
    }
}
