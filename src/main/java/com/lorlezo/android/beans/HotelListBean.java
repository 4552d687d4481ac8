/*
 * Holds one hotel entry as mapped by Gson from JSON. Each string field is filled from the key
 * named in its @SerializedName annotation, and the HotelTags list is filled from nested tag
 * objects of type HotelListTagsBean. Getters and setters only read or replace fields and never
 * validate or convert them, so prices and counts stay strings and any key absent from the JSON
 * leaves its field null.
 */
package com.lorlezo.android.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotelListBean {


	@SerializedName("PH_PIC_PATH")
	private String PH_PIC_PATH;

	@SerializedName("PH_ORDER_PRICE")
	private String PH_ORDER_PRICE;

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

	@SerializedName("PH_GOOD_PL_COUNT")
	private String PH_GOOD_PL_COUNT;

	public String getPH_GOOD_PL_COUNT() {
		return PH_GOOD_PL_COUNT;
	}

	public void setPH_GOOD_PL_COUNT(String pH_GOOD_PL_COUNT) {
		PH_GOOD_PL_COUNT = pH_GOOD_PL_COUNT;
	}

	@SerializedName("PH_FEN_COUNT")
	private String PH_FEN_COUNT;

	public String getPH_FEN_COUNT() {
		return PH_FEN_COUNT;
	}

	public void setPH_FEN_COUNT(String pH_FEN_COUNT) {
		PH_FEN_COUNT = pH_FEN_COUNT;
	}

	@SerializedName("PH_NAME")
	private String PH_NAME;

	public String getPH_NAME() {
		return PH_NAME;
	}

	public void setPH_NAME(String pH_NAME) {
		PH_NAME = pH_NAME;
	}

	@SerializedName("PH_NO")
	private String PH_NO;

	public String getPH_NO() {
		return PH_NO;
	}

	public void setPH_NO(String pH_NO) {
		PH_NO = pH_NO;
	}

	@SerializedName("PH_ADDRESS")
	private String PH_ADDRESS;

	public String getPH_ADDRESS() {
		return PH_ADDRESS;
	}

	public void setPH_ADDRESS(String pH_ADDRESS) {
		PH_ADDRESS = pH_ADDRESS;
	}

	@SerializedName("PD_BAIDU_MAP")
	private String PD_BAIDU_MAP;

	public String getPD_BAIDU_MAP() {
		return PD_BAIDU_MAP;
	}

	public void setPD_BAIDU_MAP(String pD_BAIDU_MAP) {
		PD_BAIDU_MAP = pD_BAIDU_MAP;
	}

	/**
	 * With no annotation, Gson matches this field by its own name, HotelTags. The getter and
	 * setter pass the same list reference without copying, so changes made through the returned
	 * list show in the bean.
	 */
	private ArrayList<HotelListTagsBean> HotelTags;

	public ArrayList<HotelListTagsBean> getHotelTags() {
		return HotelTags;
	}

	public void setHotelTags(ArrayList<HotelListTagsBean> hotelTags) {
		HotelTags = hotelTags;
	}

}
