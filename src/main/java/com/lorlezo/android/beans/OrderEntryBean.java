/*
 * Collects the values behind one order entry as Strings plus a list of WeekInfo items, each with
 * its own getter and setter. No method reads another field, so callers may fill the bean in any
 * order. Only MustPayTip2 has a starting value; every other reference field reads null until its
 * setter runs. Amounts, counts and dates all stay text, so any parsing, arithmetic or check falls
 * to the code that uses the bean.
 */
package com.lorlezo.android.beans;

import java.util.ArrayList;

public class OrderEntryBean
{
    private String Bsfz;

    public String getBsfz() {
        return Bsfz;
    }
    public void setBsfz(String value) {
        this.Bsfz = value;
    }
    /**
     * NotCount is a String, not a number, so a caller counting with it must parse it and handle
     * null.
     */
    private String NotCount;

    public String getNotCount() {
        return NotCount;
    }

    public void setNotCount(String value) {
        this.NotCount = value;
    }

    /**
     * HolidayPay is stored apart from the fee fields and is never added to TotalFee or FullFee
     * here.
     */
    private String HolidayPay;
    public String getHolidayPay() {
        return HolidayPay;
    }
    public void setHolidayPay(String value) {
        this.HolidayPay = value;
    }
    /**
     * MustPayTip2 is the only field with an initializer, so a fresh bean returns an empty string
     * for it rather than null; setMustPayTip2(null) can still make it null, and MustPayTip has no
     * such default.
     */
    private String MustPayTip2="";
    public String getMustPayTip2() {
        return MustPayTip2;
    }
    public void setMustPayTip2(String value) {
        this.MustPayTip2 = value;
    }
    /**
     * flmID starts lower-case, but its accessors follow the same getFlmID and setFlmID form as the
     * rest.
     */
    private String flmID;
    public String getFlmID() {
        return flmID;
    }
    public void setFlmID(String flmID) {
        this.flmID = flmID;
    }
    /**
     * FenPayNeed, IsFenPay and FenCardPercent are separate texts; nothing computes FenPayNeed from
     * the percentage or checks that one is present when the other is.
     */
    private String FenPayNeed;
    public String getFenPayNeed() {
        return FenPayNeed;
    }
    public void setFenPayNeed(String value) {
        this.FenPayNeed = value;
    }
    /**
     * SelfPriceNo, VoucherNo and HVNo are independent, and the bean does not stop more than one of
     * them being set at once.
     */
    private String SelfPriceNo;
    public String getSelfPriceNo() {
        return SelfPriceNo;
    }
    public void setSelfPriceNo(String value) {
        this.SelfPriceNo = value;
    }
    private String VoucherNo;
    public String getVoucherNo() {
        return VoucherNo;
    }
    public void setVoucherNo(String value) {
        this.VoucherNo = value;
    }

    private String Brand;
    public String getBrand() {
        return Brand;
    }
    public void setBrand(String value) {
        this.Brand = value;
    }
    private String IsFenPay;
    public String getIsFenPay() {
        return IsFenPay;
    }
    public void setIsFenPay(String value) {
        this.IsFenPay = value;
    }
    private String MustPayTip;
    public String getMustPayTip() {
        return MustPayTip;
    }
    public void setMustPayTip(String value) {
        this.MustPayTip = value;
    }
    /**
     * NotUseVoucher and UseReVoucher are text values that the bean never compares with VoucherNo
     * or VoucherMoney.
     */
    private String NotUseVoucher;
    public String getNotUseVoucher() {
        return NotUseVoucher;
    }
    public void setNotUseVoucher(String value) {
        this.NotUseVoucher = value;
    }
    private String HVNo;
    public String getHVNo() {
        return HVNo;
    }
    public void setHVNo(String value) {
        this.HVNo = value;
    }
    private String NC_CODE;
    public String getNC_CODE() {
        return NC_CODE;
    }
    public void setNC_CODE(String value) {
        this.NC_CODE = value;
    }
    /**
     * RoomType and RoomTypeName are set separately, so the name is never looked up from the type.
     */
    private String RoomType;
    public String getRoomType() {
        return RoomType;
    }
    public void setRoomType(String value) {
        this.RoomType = value;
    }
    private String RoomTypeName;
    public String getRoomTypeName() {
        return RoomTypeName;
    }
    public void setRoomTypeName(String value) {
        this.RoomTypeName = value;
    }

    /**
     * RoomCount is text, so multiplying it by a fee needs parsing by the caller.
     */
    private String RoomCount;
    public String getRoomCount() {
        return RoomCount;
    }
    public void setRoomCount(String value) {
        this.RoomCount = value;
    }
    /**
     * InDate and InDate2 are separate strings with no ordering or format check between them.
     */
    private String InDate;
    public String getInDate() {
        return InDate;
    }
    public void setInDate(String value) {
        this.InDate = value;
    }
    private String InDate2;
    public String getInDate2() {
        return InDate2;
    }
    public void setInDate2(String value) {
        this.InDate2 = value;
    }

    private String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    private String HotelName;
    public String getHotelName() {
        return HotelName;
    }
    public void setHotelName(String value) {
        this.HotelName = value;
    }
    /**
     * setWeeks keeps the list passed in and getWeeks returns that same list, so edits through
     * either reference show in this bean; it is null until set, so callers iterating it must check
     * first.
     */
    private ArrayList<WeekInfo> Weeks;

    public ArrayList<WeekInfo> getWeeks() {
        return Weeks;
    }
    public void setWeeks(ArrayList<WeekInfo> weeks) {
        Weeks = weeks;
    }
    /**
     * TotalFee, FirstNightFee, FirstNightListFee and FullFee are stored independently; none is
     * computed from another or from Weeks, so keeping them consistent is up to whoever sets them.
     */
    private String TotalFee;
    public String getTotalFee() {
        return TotalFee;
    }
    public void setTotalFee(String value) {
        this.TotalFee = value;
    }
    private String FirstNightFee;
    public String getFirstNightFee() {
        return FirstNightFee;
    }
    public void setFirstNightFee(String value) {
        this.FirstNightFee = value;
    }
    private String FirstNightListFee;
    public String getFirstNightListFee() {
        return FirstNightListFee;
    }
    public void setFirstNightListFee(String value) {
        this.FirstNightListFee = value;
    }
    private String FullFee;
    public String getFullFee() {
        return FullFee;
    }
    public void setFullFee(String value) {
        this.FullFee = value;
    }
    private String Times;
    public String getTimes() {
        return Times;
    }
    public void setTimes(String value) {
        this.Times = value;
    }
    private String CardTypeName;
    public String getCardTypeName() {
        return CardTypeName;
    }
    public void setCardTypeName(String value) {
        this.CardTypeName = value;
    }
    /**
     * CardTypeIsMoney is a String rather than a boolean, so any truth test on it is a string
     * comparison done by the caller.
     */
    private String CardTypeIsMoney;
    public String getCardTypeIsMoney() {
        return CardTypeIsMoney;
    }
    public void setCardTypeIsMoney(String value) {
        this.CardTypeIsMoney = value;
    }
    private String FenCardPercent;
    public String getFenCardPercent() {
        return FenCardPercent;
    }
    public void setFenCardPercent(String value) {
        this.FenCardPercent = value;
    }
    private String CardNo;
    public String getCardNo() {
        return CardNo;
    }
    public void setCardNo(String value) {
        this.CardNo = value;
    }
    private String CardTypeID;
    public String getCardTypeID() {
        return CardTypeID;
    }
    public void setCardTypeID(String value) {
        this.CardTypeID = value;
    }
    /**
     * Room_order_id starts with a capital while MyOrderManagerBean's room_order_id does not, yet
     * both classes expose getRoom_order_id and setRoom_order_id.
     */
    private String Room_order_id;
    public String getRoom_order_id() {
        return Room_order_id;
    }
    public void setRoom_order_id(String value) {
        this.Room_order_id = value;
    }
    private String InName;
    public String getInName() {
        return InName;
    }
    public void setInName(String value) {
        this.InName = value;
    }
    /**
     * LinkMobile, Phone and LinkEmail are stored exactly as given, with no format check or
     * trimming.
     */
    private String LinkMobile;
    public String getLinkMobile() {
        return LinkMobile;
    }
    public void setLinkMobile(String value) {
        this.LinkMobile = value;
    }
    private String Phone;
    public String getPhone() {
        return Phone;
    }
    public void setPhone(String value) {
        this.Phone = value;
    }
    private String LinkEmail;
    public String getLinkEmail() {
        return LinkEmail;
    }
    public void setLinkEmail(String value) {
        this.LinkEmail = value;
    }
    private String Sfzh;
    public String getSfzh() {
        return Sfzh;
    }
    public void setSfzh(String value) {
        this.Sfzh = value;
    }
    /**
     * UserCount is text and is not tied to RoomCount or InName.
     */
    private String UserCount;
    public String getUserCount() {
        return UserCount;
    }
    public void setUserCount(String value) {
        this.UserCount = value;
    }
    private String IsSendMsg;
    public String getIsSendMsg() {
        return IsSendMsg;
    }
    public void setIsSendMsg(String value) {
        this.IsSendMsg = value;
    }
    /**
     * PayMode, OrderMustPay and _PayStatus are unchecked texts; the bean never sets _PayStatus
     * from the other two.
     */
    private String PayMode;
    public String getPayMode() {
        return PayMode;
    }
    public void setPayMode(String value) {
        this.PayMode = value;
    }
    private String OrderMustPay;
    public String getOrderMustPay() {
        return OrderMustPay;
    }
    public void setOrderMustPay(String value) {
        this.OrderMustPay = value;
    }
    /**
     * The leading underscore carries into the accessor names get_PayStatus and set_PayStatus.
     */
    private String _PayStatus;
    public String get_PayStatus() {
        return _PayStatus;
    }
    public void set_PayStatus(String value) {
        this._PayStatus = value;
    }
    /**
     * VoucherMoney is never subtracted from any fee here.
     */
    private String VoucherMoney;
    public String getVoucherMoney() {
        return VoucherMoney;
    }
    public void setVoucherMoney(String value) {
        this.VoucherMoney = value;
    }
    private String Note;
    public String getNote() {
        return Note;
    }
    public void setNote(String value) {
        this.Note = value;
    }
    private String CXInfo;
    public String getCXInfo() {
        return CXInfo;
    }
    public void setCXInfo(String value) {
        this.CXInfo = value;
    }
    /**
     * Arrival_Time is kept as text with no link to InDate.
     */
    private String Arrival_Time;
    public String getArrival_Time() {
        return Arrival_Time;
    }
    public void setArrival_Time(String value) {
        this.Arrival_Time = value;
    }

    private String UseReVoucher;
    public String getUseReVoucher() {
        return UseReVoucher;
    }
    public void setUseReVoucher(String value) {
        this.UseReVoucher = value;
    }
}
