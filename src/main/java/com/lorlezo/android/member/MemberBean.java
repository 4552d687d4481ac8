/*
 * Serializable, read-only record of a member: contact and identity strings, a token, a guest id, a
 * portrait and the card list. It declares no setters or constructor, so its fields can only be
 * filled by reflection or Java deserialization, and any field left unset stays null.
 */
package com.lorlezo.android.member;

import com.lorlezo.android.card.CardListBean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String mobile;
    private String name;
    private CardListBean cardListDto;
    private String guestId;
    private String token;
    private String idNo;
    private String tip;
    private String portrait;
    private String realName;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public CardListBean getCardListDto() {
        return cardListDto;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getToken() {
        return token;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getTip() {
        return tip;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRealName() {
        return realName;
    }
}
