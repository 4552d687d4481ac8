/*
 * Serializable card entry: picture path, card number, type name, a separate picture URL, a
 * nickname, an int id and a signed flag, each with a getter and setter that pass values through.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * @description: 会员注册可绑定实体卡列表(CheckMemberCard)
 */
public class AppZCardBean implements Serializable{
    private String CARD_PIC_PATH;
    /**
     * The card number is a String, so leading zeros are kept.
     */
    private String CardNo;
    private String CardTypeName;
    /**
     * 使用网络图片
     */
    private String picUrl;
    private String SM_NICK;
    private int SM_PM_ID;

    /**
     * Signed reads false until setSigned runs; its getter uses the is prefix while every other
     * getter here uses get.
     */
    private boolean Signed;

    public boolean isSigned() {
        return Signed;
    }

    public void setSigned(boolean signed) {
        Signed = signed;
    }

    public int getSM_PM_ID() {
        return SM_PM_ID;
    }

    public void setSM_PM_ID(int SM_PM_ID) {
        this.SM_PM_ID = SM_PM_ID;
    }
    public String getSM_NICK() {
        return SM_NICK;
    }

    public void setSM_NICK(String v) {
        this.SM_NICK = v;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCARD_PIC_PATH() {
        return CARD_PIC_PATH;
    }

    public void setCARD_PIC_PATH(String CARD_PIC_PATH) {
        this.CARD_PIC_PATH = CARD_PIC_PATH;
    }

    public String getCardTypeName() {
        return CardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        CardTypeName = cardTypeName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }
}
