/*
 * Holds the details of one hourly room as a plain bean: eleven text fields, an int hour and a
 * canBook flag, each read and written only through its own getter and setter, with no logic
 * linking them.
 */
package com.lorlezo.android.hourRoom;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization can write an instance; no field is transient, so
 * every field, including hour and canBook, goes into the serialized form.
 */
public class HourRoomBean implements Serializable {
    /**
     * Every text field starts as an empty string rather than null, so a new bean returns "" from
     * its getters until a setter stores a value.
     */
    private String bedType = "";        //床类型
    private String bedWidth = "";        //床宽
    private String checkInTime = "";        //入住时间
    private String listPic = "";        //缩略图,主图
    private String minArea = "";        //最小面积
    private String price = "";        //价格
    private String roomDescription = "";        //房间描述
    private String roomPic = "";        //房间图片
    private String roomType = "";        //房型
    private String settings = "";        //设施
    private String wifi = "";        //wifi
    /**
     * Not initialized, so it holds 0 until setHour is called.
     */
    private int hour;
    /**
     * Defaults to false, so a bean is not bookable unless setCanBook(true) is called.
     */
    private boolean canBook;

    public String getBedType() {
        return bedType;
    }

    /**
     * Stores the argument as given; passing null replaces the empty-string default, so getBedType
     * can then return null. The same holds for every String setter here.
     */
    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getBedWidth() {
        return bedWidth;
    }

    public void setBedWidth(String bedWidth) {
        this.bedWidth = bedWidth;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getHour() {
        return hour;
    }

    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }
}
