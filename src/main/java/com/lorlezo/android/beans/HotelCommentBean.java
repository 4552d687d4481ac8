/*
 * Holds, as strings with plain accessors, the hotel id and name, order id, room type name and stay
 * dates that a comment refers to. It does not implement Serializable.
 */
package com.lorlezo.android.beans;

public class HotelCommentBean{
	private String MIH_HOTEL_ID;
	private String MIH_HOTEL_NAME;
	private String MIH_ORDER_ID;
	private String MIH_ROOM_TYPE_NAME;
	/**
	 * Dates stay as the text they were given, so ordering the in and out dates, or counting
	 * nights, needs parsing first.
	 */
	private String MIH_IN_DATE;
	private String MIH_OUT_DATE;

	public String getMIH_ROOM_TYPE_NAME() {
		return MIH_ROOM_TYPE_NAME;
	}

	public void setMIH_ROOM_TYPE_NAME(String MIH_ROOM_TYPE_NAME) {
		this.MIH_ROOM_TYPE_NAME = MIH_ROOM_TYPE_NAME;
	}

	public String getMIH_HOTEL_ID() {
		return MIH_HOTEL_ID;
	}

	public void setMIH_HOTEL_ID(String MIH_HOTEL_ID) {
		this.MIH_HOTEL_ID = MIH_HOTEL_ID;
	}

	public String getMIH_ORDER_ID() {
		return MIH_ORDER_ID;
	}

	public void setMIH_ORDER_ID(String MIH_ORDER_ID) {
		this.MIH_ORDER_ID = MIH_ORDER_ID;
	}

	public String getMIH_HOTEL_NAME() {
		return MIH_HOTEL_NAME;
	}

	public void setMIH_HOTEL_NAME(String MIH_HOTEL_NAME) {
		this.MIH_HOTEL_NAME = MIH_HOTEL_NAME;
	}

	public String getMIH_IN_DATE() {
		return MIH_IN_DATE;
	}

	public void setMIH_IN_DATE(String MIH_IN_DATE) {
		this.MIH_IN_DATE = MIH_IN_DATE;
	}

	public String getMIH_OUT_DATE() {
		return MIH_OUT_DATE;
	}

	public void setMIH_OUT_DATE(String MIH_OUT_DATE) {
		this.MIH_OUT_DATE = MIH_OUT_DATE;
	}
}
