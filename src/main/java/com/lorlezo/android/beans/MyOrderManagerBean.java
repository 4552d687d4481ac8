/*
 * Holds one order's values, mostly as Strings plus a needPay boolean; each field has an
 * independent getter and setter, and nothing is computed or validated.
 */
package com.lorlezo.android.beans;

public class MyOrderManagerBean
{
    /**
     * HotelName is the only capitalized field, yet its accessors are getHotelName and setHotelName
     * like the others.
     */
    private String HotelName;
    private String reserve_hour;
    /**
     * needPay is a primitive, so it reads false until set true, while the String fields read null
     * instead.
     */
    private boolean needPay;
    private String deposit;

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getRoom_quantity() {
        return room_quantity;
    }

    public void setRoom_quantity(String room_quantity) {
        this.room_quantity = room_quantity;
    }

    /**
     * room_quantity is text, so a caller multiplying it by a price must parse it and handle null.
     */
    private String room_quantity;



    public String getReserve_hour() {
        return reserve_hour;
    }

    public void setReserve_hour(String reserve_hour) {
        this.reserve_hour = reserve_hour;
    }
    private String room_type_name;
    private String order_status;
    /**
     * order_status and order_status_code are stored separately; setting one leaves the other
     * unchanged, and the class never checks that they agree.
     */
    private String order_status_code;
    private String check_in_date;
    private String check_out_date;
    /**
     * total_price is kept as text with no numeric or currency formatting applied here.
     */
    private String total_price;
    private String room_order_id;

    public String getRoom_order_id() {
        return room_order_id;
    }

    public void setRoom_order_id(String room_order_id) {
        this.room_order_id = room_order_id;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String value) {
        this.HotelName = value;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public void setOrder_status_code(String order_status_code) {
        this.order_status_code = order_status_code;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getCheck_out_date() {
        return check_out_date;
    }

    public void setCheck_out_date(String check_out_date) {
        this.check_out_date = check_out_date;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
