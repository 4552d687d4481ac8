/*
 * Holds one push notice record: a numeric id, the target hotel, activity link and title, brand,
 * extra type, notice text, push time, room type, a push id and a one-byte state. It implements
 * Serializable and has only String, long and byte fields, so a whole record can pass through Java
 * serialization.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class JpushManagerBean implements Serializable {

	private long Id;
	// 酒店id
	private String HotelId;

	// 活动链接
	private String ActivityLink;

	// 活动标题
	private String ActivityTitle;

	// 品牌
	private String Brand;

	// 扩展类型
	private String ExtraType;

	private String NoticeContent;

	// 推送时间
	private String PushTime;

	//房间类型
	private String RoomType;
	
	//poInn推送ID
	private String PodinnPushId;

	//状态
	private byte State;


	public String getActivityLink() {
		return ActivityLink;
	}

	public void setActivityLink(String activityLink) {
		ActivityLink = activityLink;
	}

	public String getActivityTitle() {
		return ActivityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		ActivityTitle = activityTitle;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getExtraType() {
		return ExtraType;
	}

	public void setExtraType(String extraType) {
		ExtraType = extraType;
	}

	public String getHotelId() {
		return HotelId;
	}

	public void setHotelId(String hotelId) {
		HotelId = hotelId;
	}

	public String getNoticeContent() {
		return NoticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}

	public String getPushTime() {
		return PushTime;
	}

	public void setPushTime(String pushTime) {
		PushTime = pushTime;
	}

	public String getRoomType() {
		return RoomType;
	}

	public void setRoomType(String roomType) {
		RoomType = roomType;
	}

	public String getPodinnPushId() {
		return PodinnPushId;
	}

	public void setPodinnPushId(String podinnPushId) {
		PodinnPushId = podinnPushId;
	}

	public byte getState() {
		return State;
	}

	public void setState(byte state) {
		State = state;
	}

	public long getId() {
		return Id;
	}

	/**
	 * Takes an int, which Java widens into the long field. Only ids within the int range can be
	 * set through this setter, while getId can return any long.
	 */
	public void setId(int id) {
		Id = id;
	}

}
