/*
 * Serializable card offer record whose prices, codes and names are all Strings, plus the int
 * IsMoneyCard. Every getter and setter passes its value through, so the class does no arithmetic,
 * formatting or validation on amounts.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * @description: 云接口的卡船体数据实体类
 */
public class CardsBean implements Serializable{

    private String CardDesc;           //描述信息
    private String Cash;               //现金部分 元+分
    private String PriceShort;          //任务码
    private String MC_NO;//会员服务卡优惠仓库号(用于支付订单)
    /**
     * Type id and price code are strings, so codes with leading zeros keep them.
     */
    private String CardTypeID;//卡类编号
    private String CardTypeName;//卡类名称
    private String CardPriceName;//卡类价格名称
    private String CardPriceCode;//卡类价格编码
    /**
     * An unset instance reads 0 here, which the comment marks as the yes case; any other int is
     * stored as given.
     */
    private int IsMoneyCard;//是否储值卡 0:是 1:否
    private String Fen;//元+分
    /**
     * Money is a String like Cash and Fen; nothing here keeps the three consistent with each
     * other.
     */
    private String Money;
    /**
     * 订单接口需要
     */
    private String CardId;

    public String getCardDesc() {
        return CardDesc;
    }

    public void setCardDesc(String cardDesc) {
        CardDesc = cardDesc;
    }

    public String getCash() {
        return Cash;
    }

    public void setCash(String cash) {
        Cash = cash;
    }

    public String getPriceShort() {
        return PriceShort;
    }

    public void setPriceShort(String priceShort) {
        PriceShort = priceShort;
    }

    public String getMC_NO() {
        return MC_NO;
    }

    public void setMC_NO(String MC_NO) {
        this.MC_NO = MC_NO;
    }

    public String getCardTypeID() {
        return CardTypeID;
    }

    public void setCardTypeID(String cardTypeID) {
        CardTypeID = cardTypeID;
    }

    public String getCardTypeName() {
        return CardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        CardTypeName = cardTypeName;
    }

    public String getCardPriceName() {
        return CardPriceName;
    }

    public void setCardPriceName(String cardPriceName) {
        CardPriceName = cardPriceName;
    }

    public String getCardPriceCode() {
        return CardPriceCode;
    }

    public void setCardPriceCode(String cardPriceCode) {
        CardPriceCode = cardPriceCode;
    }

    public int getIsMoneyCard() {
        return IsMoneyCard;
    }

    public void setIsMoneyCard(int isMoneyCard) {
        IsMoneyCard = isMoneyCard;
    }

    public String getFen() {
        return Fen;
    }

    public void setFen(String fen) {
        Fen = fen;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }
}
