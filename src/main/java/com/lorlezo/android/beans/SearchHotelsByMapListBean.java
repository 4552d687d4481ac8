/*
 * Holds one hotel's listing data with coordinates and exposes it through the MapI methods.
 * getLongitude and getLatitude split the PD_BAIDU_MAP string at a comma and parse each part.
 * getHotelID, getPrice, getHotelTitle and getHotelBrand return PH_NO, PH_ORDER_PRICE, PH_NAME and
 * PH_BRAND. The remaining fields have plain accessors, and the class is Serializable, so the whole
 * object can go through Java serialization as long as the tag list's elements allow it.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchHotelsByMapListBean implements MapI, Serializable {
	private String PH_PIC_PATH;
	private String PH_ORDER_PRICE;
	private String PH_BRAND;
	private String PH_IS_WIFI;
	private String PH_IS_FOREIGN;

	// 酒店好评，
	private String PH_FEN_COUNT;
	private String PH_NAME;

	private String PH_NO;
	private String PH_ADDRESS;

	// 酒店坐标，格式为 "经度,纬度"
	private String PD_BAIDU_MAP;

	private String Hotel_HygieneScore;

	private String Hotel_Score;

	/**
	 * The list is stored and returned by reference with no copy, so changes a caller makes to it
	 * show through this bean.
	 */
	private ArrayList<LoadHotelTagBean> HotelTags;

	private String PH_GOOD_PL_COUNT;

	private String tags;

	private String last;


	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getPH_IS_FOREIGN() {
		return PH_IS_FOREIGN;
	}

	public void setPH_IS_FOREIGN(String pH_IS_FOREIGN) {
		PH_IS_FOREIGN = pH_IS_FOREIGN;
	}

	public String getPH_IS_WIFI() {
		return PH_IS_WIFI;
	}

	public void setPH_IS_WIFI(String pH_IS_WIFI) {
		PH_IS_WIFI = pH_IS_WIFI;
	}

	public String getPH_BRAND() {
		return PH_BRAND;
	}

	public void setPH_BRAND(String pH_BRAND) {
		PH_BRAND = pH_BRAND;
	}

	public String getPH_ORDER_PRICE() {
		return PH_ORDER_PRICE;
	}

	public void setPH_ORDER_PRICE(String pH_ORDER_PRICE) {
		PH_ORDER_PRICE = pH_ORDER_PRICE;
	}

	public String getPH_PIC_PATH() {
		return PH_PIC_PATH;
	}

	public void setPH_PIC_PATH(String pH_PIC_PATH) {
		PH_PIC_PATH = pH_PIC_PATH;
	}

	public String getPH_GOOD_PL_COUNT() {
		return PH_GOOD_PL_COUNT;
	}

	public void setPH_GOOD_PL_COUNT(String pH_GOOD_PL_COUNT) {
		PH_GOOD_PL_COUNT = pH_GOOD_PL_COUNT;
	}

	public String getPH_FEN_COUNT() {
		return PH_FEN_COUNT;
	}

	public void setPH_FEN_COUNT(String pH_FEN_COUNT) {
		PH_FEN_COUNT = pH_FEN_COUNT;
	}

	public String getPH_NAME() {
		return PH_NAME;
	}

	public void setPH_NAME(String pH_NAME) {
		PH_NAME = pH_NAME;
	}

	public String getPH_NO() {
		return PH_NO;
	}

	public void setPH_NO(String pH_NO) {
		PH_NO = pH_NO;
	}

	public String getPH_ADDRESS() {
		return PH_ADDRESS;
	}

	public void setPH_ADDRESS(String pH_ADDRESS) {
		PH_ADDRESS = pH_ADDRESS;
	}

	public String getPD_BAIDU_MAP() {
		return PD_BAIDU_MAP;
	}

	public void setPD_BAIDU_MAP(String pD_BAIDU_MAP) {
		PD_BAIDU_MAP = pD_BAIDU_MAP;
	}

	public String getHotel_HygieneScore() {
		return Hotel_HygieneScore;
	}

	public void setHotel_HygieneScore(String hotel_HygieneScore) {
		Hotel_HygieneScore = hotel_HygieneScore;
	}

	public String getHotel_Score() {
		return Hotel_Score;
	}

	public void setHotel_Score(String hotel_Score) {
		Hotel_Score = hotel_Score;
	}

	public ArrayList<LoadHotelTagBean> getHotelTags() {
		return HotelTags;
	}

	public void setHotelTags(ArrayList<LoadHotelTagBean> hotelTags) {
		HotelTags = hotelTags;
	}

	/**
	 * Returns the part before the first comma: for "121.47,31.23" the split gives ["121.47",
	 * "31.23"] and this yields 121.47. A null coordinate string throws NullPointerException, and
	 * non-numeric text throws NumberFormatException.
	 */
	@Override
	public double getLongitude() {
		String allPoint = getPD_BAIDU_MAP();
		String[] point = allPoint.split(",");
		return Double.parseDouble(point[0]);

	}

	/**
	 * Takes the second part, 31.23 in the same example. A string with no comma splits into one
	 * element, so point[1] throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public double getLatitude() {
		String allPoint = getPD_BAIDU_MAP();
		String[] point = allPoint.split(",");
		return Double.parseDouble(point[1]);
	}

	/**
	 * The remaining overrides add no logic; each returns the matching PH_ field unchanged, null
	 * included.
	 */
	@Override
	public String getHotelID() {
		return getPH_NO();
	}

	@Override
	public String getPrice() {
		return getPH_ORDER_PRICE();
	}

	@Override
	public String getHotelTitle() {
		return getPH_NAME();
	}

	@Override
	public String getHotelBrand() {
		return getPH_BRAND();
	}

}
