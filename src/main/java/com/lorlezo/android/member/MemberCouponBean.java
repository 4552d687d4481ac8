/*
 * Serializable, read-only coupon record; with no setters or constructor, only reflection or
 * deserialization can fill its fields.
 */
package com.lorlezo.android.member;

import java.io.Serializable;

public class MemberCouponBean implements Serializable {
    private String couponType;
    /**
     * Primitive double, so a coupon with no value reads as 0.0 rather than null.
     */
    private double presentValue;
    private String couponName;
    private String couponNo;
    private String couponCode;
    /**
     * Kept as text; nothing here parses or checks the date.
     */
    private String validEndDate;
    private String couponDes;

    public String getCouponType() {
        return couponType;
    }

    public double getPresentValue() {
        return presentValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getCouponDes() {
        return couponDes;
    }
}
