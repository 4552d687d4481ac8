/*
 * Read-only, Serializable price option whose fields are filled only by deserialization or
 * reflection, since it has no setters.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;

/** 房型的一种价格 (活动价、会员价等) */
public class HotelRoomPrice implements Serializable {
    private String activityCode;
    private String activityName;
    /**
     * Prices and goodsAmount are text while discount is a double, so combining them needs parsing
     * first.
     */
    private String userPrice;
    private String rack;
    /**
     * Defaults to false when the source omits it, so a missing value reads as not bookable.
     */
    private boolean canBook;
    private String userMemv;
    private String goodsCode;
    private String goodsAmount;
    private double discount;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public String getRack() {
        return rack;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public String getUserMemv() {
        return userMemv;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public double getDiscount() {
        return discount;
    }
}
