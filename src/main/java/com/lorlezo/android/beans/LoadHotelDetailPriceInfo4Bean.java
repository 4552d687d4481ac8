/*
 * Holds the pricing and room details for one room type: type code and name, PriceList and MyPrice
 * text, the CanBook flag, bed type and width, network, two area values, floor, description and
 * picture. It also holds lists of room tags and activity prices. All fields are plain values
 * behind accessors with no logic.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadHotelDetailPriceInfo4Bean implements Serializable {

	/**
	 * Fixing serialVersionUID lets earlier serialized instances still be read after fields are
	 * added or removed. Changing this value makes them fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String RoomType;
	private String RoomTypeName;
	private String PriceList;

	private String MyPrice;
	/**
	 * As a primitive boolean, CanBook reads false whenever no value was ever set.
	 */
	private boolean CanBook;
	private String BED_TYPE;
	private String BED_WIDTH;
	private String NETWORK;
	private String Area;
	private String Area2;
	private String HRT_ROOM_FLOOR;

	private String Desc;
	private String Pic;

	/**
	 * The lists are stored and returned by reference, so callers share one list with the bean.
	 * Java serialization succeeds only if every element is serializable; HotelTagsCustomLinkBean
	 * is.
	 */
	private ArrayList<HotelTagsCustomLinkBean> RoomTags;

	private ArrayList<HotelAddPriceBean> ActivityPrice;

	public ArrayList<HotelTagsCustomLinkBean> getRoomTags() {
		return RoomTags;
	}

	public void setRoomTags(ArrayList<HotelTagsCustomLinkBean> roomTags) {
		RoomTags = roomTags;
	}

	public String getRoomType() {
		return RoomType;
	}

	public void setRoomType(String roomType) {
		RoomType = roomType;
	}

	public String getRoomTypeName() {
		return RoomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		RoomTypeName = roomTypeName;
	}

	public String getPriceList() {
		return PriceList;
	}

	public void setPriceList(String priceList) {
		PriceList = priceList;
	}

	public String getMyPrice() {
		return MyPrice;
	}

	public void setMyPrice(String myPrice) {
		MyPrice = myPrice;
	}

	public boolean isCanBook() {
		return CanBook;
	}

	public void setCanBook(boolean canBook) {
		CanBook = canBook;
	}

	public String getBED_TYPE() {
		return BED_TYPE;
	}

	public void setBED_TYPE(String bED_TYPE) {
		BED_TYPE = bED_TYPE;
	}

	public String getBED_WIDTH() {
		return BED_WIDTH;
	}

	public void setBED_WIDTH(String bED_WIDTH) {
		BED_WIDTH = bED_WIDTH;
	}

	public String getNETWORK() {
		return NETWORK;
	}

	public void setNETWORK(String nETWORK) {
		NETWORK = nETWORK;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getArea2() {
		return Area2;
	}

	public void setArea2(String area2) {
		Area2 = area2;
	}

	public String getHRT_ROOM_FLOOR() {
		return HRT_ROOM_FLOOR;
	}

	public void setHRT_ROOM_FLOOR(String hRT_ROOM_FLOOR) {
		HRT_ROOM_FLOOR = hRT_ROOM_FLOOR;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public ArrayList<HotelAddPriceBean> getActivityPrice() {
		return ActivityPrice;
	}

	public void setActivityPrice(ArrayList<HotelAddPriceBean> activityPrice) {
		ActivityPrice = activityPrice;
	}
}
