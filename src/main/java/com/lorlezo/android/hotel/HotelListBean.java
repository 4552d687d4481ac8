/*
 * Holds one hotel entry of a list result as read-only data. Every field has only a getter, so
 * values can arrive only through deserialization or reflection. Because it is Serializable, a list
 * of these can travel in Intent extras, as the map screen's hotelPoints extra does.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelListBean implements Serializable {
    private String hotelDes;
    private String code;
    private String baidu;
    private String brand;
    private boolean fullRooms;
    /**
     * The price is kept as text, not a number, so callers must parse it before comparing or
     * summing.
     */
    private String miniPrice;
    private String listPicture;
    private String wifi;
    private boolean receiveType;
    private int onlineInvoice;
    private int onlineSelectRoom;
    /**
     * Tags reuse the tag type nested in HotelDetailBean, so list and detail entries share one tag
     * shape.
     */
    private List<HotelDetailBean.TagBean> tags;
    private double goodScore;
    private String distance;
    private double health;

    public String getHotelDes() {
        return hotelDes;
    }

    public String getCode() {
        return code;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isFullRooms() {
        return fullRooms;
    }

    public String getMiniPrice() {
        return miniPrice;
    }

    public String getListPicture() {
        return listPicture;
    }

    public String getWifi() {
        return wifi;
    }

    public boolean isReceiveType() {
        return receiveType;
    }

    public int getOnlineInvoice() {
        return onlineInvoice;
    }

    public int getOnlineSelectRoom() {
        return onlineSelectRoom;
    }

    public List<HotelDetailBean.TagBean> getTags() {
        return tags;
    }

    public double getGoodScore() {
        return goodScore;
    }

    public String getDistance() {
        return distance;
    }

    public double getHealth() {
        return health;
    }
}
