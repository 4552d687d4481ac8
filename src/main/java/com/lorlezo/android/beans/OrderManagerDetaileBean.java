/*
 * Holds one order's details as plain strings: identifiers, status text and code, prices, hotel
 * name and address, room type and count, stay dates, booker contact and reserved hours. Every
 * field is a String, including amounts, counts and dates, so nothing is parsed or validated here.
 * A caller must convert and check values itself. Each getter returns its field as last set, or
 * null if its setter was never called. Unlike most beans beside it, this class does not implement
 * Serializable.
 */
package com.lorlezo.android.beans;

public class OrderManagerDetaileBean {
	
	private String room_order_id;// 订单ID
	private String order_status;// 订单状态
	/**
	 * Price and deposit stay strings, so any arithmetic needs a parse first, and that parse fails
	 * on null or non-numeric text.
	 */
	private String total_price;//订单价格
	private String deposit;// 预付金
	private String HotelName;// 酒店名字
	private String HotelAddress;// 酒店地址
	private String payment_mode_id;// 支付方式
	private String room_type_name;// 房型名字
	private String room_quantity;// 房间数量
	private String check_in_date;// 入住时间
	private String check_out_date;// 离开时间
	private String booker_name;// 预定人名字
	private String mobile;//预定人手机号码
	private String hotel_id;//酒店ID
	private String reserve_hour;//预定房间时长
	 

	public String getReserve_hour() {
		return reserve_hour;
	}
	
	public void setReserve_hour(String reserve_hour) {
		this.reserve_hour = reserve_hour;
	}
	
	/**
	 * These code fields are stored apart from order_status and payment_mode_id, and nothing here
	 * keeps a code and its text in step, so set both together.
	 */
	private String payment_mode_id_code;//支付状态code
	private String order_status_code;//订单状态code
 

	public String getHotel_id() {
		return hotel_id;
	}
	
	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}
	
	public String getOrder_status_code() {
		return order_status_code;
	}
	public void setOrder_status_code(String order_status_code) {
		this.order_status_code = order_status_code;
	}
	public String getPayment_mode_id_code() {
		return payment_mode_id_code;
	}
	public void setPayment_mode_id_code(String payment_mode_id_code) {
		this.payment_mode_id_code = payment_mode_id_code;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getRoom_order_id() {
		return room_order_id;
	}
	public void setRoom_order_id(String room_order_id) {
		this.room_order_id = room_order_id;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getDeposit() {
		return deposit;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getPayment_mode_id() {
		return payment_mode_id;
	}
	public void setPayment_mode_id(String payment_mode_id) {
		this.payment_mode_id = payment_mode_id;
	}
	public String getRoom_type_name() {
		return room_type_name;
	}
	public void setRoom_type_name(String room_type_name) {
		this.room_type_name = room_type_name;
	}
	public String getRoom_quantity() {
		return room_quantity;
	}
	public void setRoom_quantity(String room_quantity) {
		this.room_quantity = room_quantity;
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
	public String getBooker_name() {
		return booker_name;
	}
	public void setBooker_name(String booker_name) {
		this.booker_name = booker_name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getHotelAddress() {
		return HotelAddress;
	}
	/**
	 * The parameter differs in case from the field, so the plain assignment reaches HotelAddress
	 * without this., and setHotelName works the same way.
	 */
	public void setHotelAddress(String hotelAddress) {
		HotelAddress = hotelAddress;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	
}
