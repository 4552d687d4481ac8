/*
 * Holds one hourly room entry: a price, a full flag and a room number, all kept as strings, so
 * IsFull is text rather than a boolean.
 */
package com.lorlezo.android.beans;

public class LoadHotelHourRoomBean {

	// 钟点房列表实体类
	private String Pirce;
	private String IsFull;
	private String HR_ROOM_NO;

	public String getPirce() {
		return Pirce;
	}

	public void setPirce(String pirce) {
		Pirce = pirce;
	}

	public String getIsFull() {
		return IsFull;
	}

	public void setIsFull(String isFull) {
		IsFull = isFull;
	}

	public String getHR_ROOM_NO() {
		return HR_ROOM_NO;
	}

	public void setHR_ROOM_NO(String hR_ROOM_NO) {
		HR_ROOM_NO = hR_ROOM_NO;
	}

}
