/*
 * Holds one room's booking status, id and name together with its PDetailS list of
 * HotelSelfPricePDetailBean entries, each one a dated price. The list is stored and returned by
 * reference, so the getter hands callers the bean's own list.
 */
package com.lorlezo.android.beans;

import java.util.ArrayList;

public class LoadHotelSelfPriceBean {

	private String BookStatus;
	private String RoomID;
	private String RoomName;
	private ArrayList<HotelSelfPricePDetailBean> PDetailS;

	public String getBookStatus() {
		return BookStatus;
	}

	public void setBookStatus(String bookStatus) {
		BookStatus = bookStatus;
	}

	public ArrayList<HotelSelfPricePDetailBean> getPDetailS() {
		return PDetailS;
	}

	public void setPDetailS(ArrayList<HotelSelfPricePDetailBean> pDetailS) {
		PDetailS = pDetailS;
	}

	public String getRoomID() {
		return RoomID;
	}

	public void setRoomID(String roomID) {
		RoomID = roomID;
	}

	public String getRoomName() {
		return RoomName;
	}

	public void setRoomName(String roomName) {
		RoomName = roomName;
	}

}
