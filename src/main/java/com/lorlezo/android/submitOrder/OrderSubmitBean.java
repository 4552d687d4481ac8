package com.lorlezo.android.submitOrder;

import java.io.Serializable;

public class OrderSubmitBean implements Serializable {
    private String hotelPhone;
    private String checkInTime;
    private String roomType;
    private String roomTypeName;
    private double minPrice;
    private int hour;
    private String activityCode;
    private String hotelCode;
    private String goodsCode;
    private String cardNo;
    private String guestId;
    private String hotelName;
    private String mobile;
    private String orderNo;
    private String totalPrice;
    private String roomCount;
    private String name;
    private double discount;
    private String rack;
    private String cardName;
    private String identityId;
    private String pmsCardNo;
    private String goodsAmount;

    public void setHotelPhone(String hotelPhone) {
        this.hotelPhone = hotelPhone;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscount() {
        return discount;
    }

    public String getRack() {
        return rack;
    }

    public String getCardName() {
        return cardName;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getPmsCardNo() {
        return pmsCardNo;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }
}
