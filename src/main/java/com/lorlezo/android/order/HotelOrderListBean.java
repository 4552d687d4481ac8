/*
 * Serializable holder for one hotel order in a list. Order number, hotel and room type names, stay
 * dates, hour, status and pay status are strings; the hotel and goods costs are doubles, and the
 * ordered goods are OrderCommodityBean items. It has only getters, so its fields stay null or 0
 * unless they are set by some means other than its methods. Being Serializable, it can be put into
 * a Bundle or an Intent.
 */
package com.lorlezo.android.order;

import java.io.Serializable;
import java.util.List;

public class HotelOrderListBean implements Serializable {
    private String orderNo;
    private String hotelName;
    private String roomTypeName;
    private String roomCount;
    private double hotelCost;
    private double goodsCost;
    private String inDate;
    private String outDate;
    private String activityCode;
    private String hour;
    private String status;
    private String payStatus;
    /**
     * Same element type that OrderCommodityAdapter.updateAdapter takes; null when never set.
     */
    private List<OrderCommodityBean> goods;

    public String getOrderNo() {
        return orderNo;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public double getHotelCost() {
        return hotelCost;
    }

    public double getGoodsCost() {
        return goodsCost;
    }

    public String getInDate() {
        return inDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getHour() {
        return hour;
    }

    public String getStatus() {
        return status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public List<OrderCommodityBean> getGoods() {
        return goods;
    }
}
