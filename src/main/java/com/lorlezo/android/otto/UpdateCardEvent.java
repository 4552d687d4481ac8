/*
 * Value object for a selected membership card. It carries the card id, card number, type name,
 * type id, price code and money as strings, plus the int isMoneyCard, all set in the constructor
 * and only read afterwards.
 */
package com.lorlezo.android.otto;

/** 选中了一张会员卡 */
public class UpdateCardEvent {
    private String cardId;
    private String cardNo;
    private String cardTypeName;
    private String cardTypeID;
    private String priceCode;
    private String money;
    private int isMoneyCard;

    /**
     * Six of the seven arguments are Strings, so swapping two of them still compiles; keep the
     * order cardId, cardNo, cardTypeName, cardTypeID, priceCode, money.
     */
    public UpdateCardEvent(String cardId, String cardNo, String cardTypeName, String cardTypeID,
                           String priceCode, String money, int isMoneyCard) {
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.cardTypeName = cardTypeName;
        this.cardTypeID = cardTypeID;
        this.priceCode = priceCode;
        this.money = money;
        this.isMoneyCard = isMoneyCard;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getCardTypeID() {
        return cardTypeID;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getMoney() {
        return money;
    }

    public int getIsMoneyCard() {
        return isMoneyCard;
    }
}
