/*
 * Carries the values of one order confirmation as a Serializable set of private fields, each
 * behind a plain get/set or is/set pair with no checks, defaults or derived values. Nothing links
 * one field to another, so totals, payments and flags stay exactly as the last setter left them.
 * Unset fields keep Java defaults: null for strings, 0 for ints, 0.0f for floats and false for
 * booleans.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class ConfirOrderBean implements Serializable {
    /**
     * The fixed id lets streams written before a compatible change, such as an added field, still
     * be read. Changing a field's type while keeping 1L makes reading older streams fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The boolean fields isMoneyCard, isEarly and isFenPay use accessors such as
     * isMoneyCard/setMoneyCard. JavaBeans introspection therefore sees the properties moneyCard,
     * early and fenPay, while field-based mapping sees the is-prefixed names.
     */
    private boolean isMoneyCard;
    private String needFen;


    private String cardTypeID;

    private String cardID;
    /**
     * oldPrice is an int while the other amounts are floats, so mixing them in an expression
     * promotes oldPrice to float.
     */
    private int oldPrice;
    private boolean isEarly;

    private String hotelID;
    /**
     * Brand, LMR_ID and O_FUN are ints. LMR_ID and O_FUN match the int fields of the same names in
     * HotelAddPriceBean, so those values copy across without conversion.
     */
    private int Brand;
    private int LMR_ID;

    private int O_FUN;
    private String NC_CODE;
    /**
     * roomCount is a String, so any arithmetic on it needs parsing first.
     */
    private String roomCount;
    private String PD_BAIDU_MAP;

    private String PH_TEL;

    private String roomTypeName;

    public boolean isEarly() {
        return isEarly;
    }

    public void setEarly(boolean early) {
        isEarly = early;
    }

    public boolean isMoneyCard() {
        return isMoneyCard;
    }

    public void setMoneyCard(boolean moneyCard) {
        isMoneyCard = moneyCard;
    }

    public String getNeedFen() {
        return needFen;
    }

    public void setNeedFen(String needFen) {
        this.needFen = needFen;
    }

    public boolean isFenPay() {
        return isFenPay;
    }

    public void setFenPay(boolean fenPay) {
        isFenPay = fenPay;
    }

    private boolean isFenPay;

    /**
     * Amounts are binary floats, so decimals are approximate: 0.1f is stored as about
     * 0.10000000149, and sums of such values can drift. Compare them with a tolerance rather than
     * ==.
     */
    private float alreadyPayPrice;

    public float getAlreadyPayPrice() {
        return alreadyPayPrice;
    }

    public void setAlreadyPayPrice(float alreadyPayPrice) {
        this.alreadyPayPrice = alreadyPayPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getBrand() {
        return Brand;
    }

    public void setBrand(int brand) {
        Brand = brand;
    }

    public int getLMR_ID() {
        return LMR_ID;
    }

    public void setLMR_ID(int LMR_ID) {
        this.LMR_ID = LMR_ID;
    }

    public int getO_FUN() {
        return O_FUN;
    }

    public void setO_FUN(int o_FUN) {
        O_FUN = o_FUN;
    }

    public String getNC_CODE() {
        return NC_CODE;
    }

    public void setNC_CODE(String NC_CODE) {
        this.NC_CODE = NC_CODE;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getPD_BAIDU_MAP() {
        return PD_BAIDU_MAP;
    }

    public void setPD_BAIDU_MAP(String PD_BAIDU_MAP) {
        this.PD_BAIDU_MAP = PD_BAIDU_MAP;
    }

    public String getPH_TEL() {
        return PH_TEL;
    }

    public void setPH_TEL(String PH_TEL) {
        this.PH_TEL = PH_TEL;
    }

    public String getCardTypeID() {
        return cardTypeID;
    }

    public void setCardTypeID(String cardTypeID) {
        this.cardTypeID = cardTypeID;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String cardName;
    private String orderId;
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    private String payWayName;
    private String payWay;
    private float totalPrice;
    /**
     * payment, totalPrice and alreadyPayPrice are independent fields. No method computes one from
     * the others, so whoever sets them must keep them consistent.
     */
    private float payment;
    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getInName() {
        return inName;
    }

    public void setInName(String inName) {
        this.inName = inName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    private String hotelName;
    private String hotelAddress;
    private String roomType;
    private String inName;
    private String mobile;
    private String arrivalTime;
}
