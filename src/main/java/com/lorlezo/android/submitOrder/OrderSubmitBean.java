/*
 * Mutable holder for an order being submitted, carrying hotel, room, activity, member card, guest
 * and pricing fields. Callers set the fields one by one and read them back through getters.
 * Implementing Serializable lets screens pass the whole object as an intent extra, as the
 * submitBean extra of the coupon list and week price screens does. The fields are independent: no
 * setter checks or derives another field.
 */
package com.lorlezo.android.submitOrder;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so default Java serialization covers the whole object;
 * adding a field of a non-serializable type would make putting it into an intent fail.
 */
public class OrderSubmitBean implements Serializable {
    private String activityName;
    private String userMemv;
    private String hotelPhone;
    private String checkInTime;
    private String roomType;
    private String roomTypeName;
    /**
     * minPrice and discount are doubles, while totalPrice, roomCount, rack and goodsAmount are
     * kept as strings, so prices appear in both forms.
     */
    private double minPrice;
    private int hour;
    /**
     * Sent as the activityCode query value, together with hotelCode and roomType, when the week
     * price screen requests daily prices.
     */
    private String activityCode;
    private String hotelCode;
    private String goodsCode;
    private String cardNo;
    private String guestId;
    private String hotelName;
    private String mobile;
    private String orderNo;
    private String totalPrice;
    /**
     * Held as a String, while the week price screen receives its room count separately as the int
     * extra userRooms.
     */
    private String roomCount;
    private String name;
    private double discount;
    private String rack;
    /**
     * The week price screen builds its header title from this value followed by 会员价.
     */
    private String cardName;
    private String identityId;
    private String pmsCardNo;
    private String goodsAmount;
    private String hotelId;
    private String brand;
    private String cardLevel;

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

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }

    public void setPmsCardNo(String pmsCardNo) {
        this.pmsCardNo = pmsCardNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setUserMemv(String userMemv) {
        this.userMemv = userMemv;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
