/*
 * Serializable, read-only holder for one order's full detail. It carries hotel identity and
 * contact data, room type and stay dates, money amounts as doubles, status strings, several int
 * flags, tips and invoice text, and the lists of the order's rooms and goods. Counts such as
 * roomCount and nightCount, and all the times, are strings, so any arithmetic on them needs
 * parsing first. Only getters exist, and the boolean show is read through isShow.
 */
package com.lorlezo.android.order;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    private String baidu;
    private String hotelCode;
    private String hotelName;
    private String roomType;
    private String roomTypeName;
    private String inDate;
    private String outDate;
    /**
     * Amounts are doubles, so a sum such as hotelCost + goodsCost can carry binary rounding error;
     * round it when formatting for display.
     */
    private double paidAmount;
    private double hotelCost;
    private double goodsCost;
    private String roomCount;
    private String hour;
    private String status;
    private String payStatus;
    private String activityCode;
    /**
     * isComment, cardType and onlineInvoice are plain ints with no constants in this class giving
     * their values.
     */
    private int isComment;
    private String mobile;
    private String hotelPhone;
    private String name;
    private String hotelAddress;
    private String nightCount;
    private int cardType;
    private String delayedTime;
    private String lastCancelTime;
    private String tips;
    private boolean show;
    private int onlineInvoice;
    /**
     * The element types match RoomTagAdapter.updateAdapter and, for goods,
     * OrderCommodityAdapter.updateAdapter; either list is null when it was never set.
     */
    private List<OrderRoomBean> rooms;
    private String onlineInvoiceTip;
    private List<OrderCommodityBean> goods;
    private String createTime;
    private String orderNo;

    public String getBaidu() {
        return baidu;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getInDate() {
        return inDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getHotelCost() {
        return hotelCost;
    }

    public double getGoodsCost() {
        return goodsCost;
    }

    public String getRoomCount() {
        return roomCount;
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

    public String getActivityCode() {
        return activityCode;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHotelPhone() {
        return hotelPhone;
    }

    public String getName() {
        return name;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getNightCount() {
        return nightCount;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDelayedTime() {
        return delayedTime;
    }

    public String getLastCancelTime() {
        return lastCancelTime;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShow() {
        return show;
    }

    public int getOnlineInvoice() {
        return onlineInvoice;
    }

    public List<OrderRoomBean> getRooms() {
        return rooms;
    }

    public String getOnlineInvoiceTip() {
        return onlineInvoiceTip;
    }

    public List<OrderCommodityBean> getGoods() {
        return goods;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
