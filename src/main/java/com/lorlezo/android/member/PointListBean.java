/*
 * Serializable record of one points entry: card number, source text, point amount as a string, and
 * the generation and expiry date strings that the list row shows as a validity range.
 */
package com.lorlezo.android.member;

import java.io.Serializable;

public class PointListBean implements Serializable {
    private String cardNo;
    /**
     * Read together with pointGenDate by the row view, which replaces each T with a space; it must
     * be non-null when bound.
     */
    private String invalidDate;
    private String point;
    private String pointGenDate;
    private String src;


    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointGenDate() {
        return pointGenDate;
    }

    public void setPointGenDate(String pointGenDate) {
        this.pointGenDate = pointGenDate;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
