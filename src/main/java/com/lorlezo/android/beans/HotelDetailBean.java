/*
 * Holds one hotel's detail record as strings and adapts it to the MapI interface. getHotelID and
 * getHotelTitle forward to PH_NO and PH_NAME, while longitude and latitude are parsed from the
 * comma-separated PD_BAIDU_MAP text on every call. The remaining fields are plain accessors with
 * no validation. Serializable is implemented without a declared serialVersionUID, so any member
 * change alters the id the runtime derives.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class HotelDetailBean implements MapI,Serializable {

	private String PD_BAIDU_MAP;
    
    private String PH_DESC;
    private String PH_TEL;
    private String PH_FEN;
    private String PH_TIP;
    private String PH_SERVICE_SETTING;
    private String PH_PIC_PATH;
    private String PH_NO;
    private String PH_ADDRESS;
    private String PH_ROOT_SETTING;
    private String PH_ORDER_PRICE;
    private String PH_GOOD_PL_COUNT;
    private String PH_PP_ID;
    private String PH_FEN_COUNT;
    /**
     * Picture paths are separate fields: PH_PIC_PATH, then PH_PIC_PATH2 through PH_PIC_PATH6, six
     * in all.
     */
    private String PH_PIC_PATH4;
    private String PH_PIC_PATH2;
    private String PH_PIC_PATH3;
    private String PH_PIC_PATH5;
    private String PH_PIC_PATH6;
    
    public String getPH_NO() {
		return PH_NO;
	}

	public void setPH_NO(String pH_NO) {
		PH_NO = pH_NO;
	}

	public String getPH_PP_ID() {
		return PH_PP_ID;
	}

	public void setPH_PP_ID(String pH_PP_ID) {
		PH_PP_ID = pH_PP_ID;
	}

	public String getPH_PC_ID() {
		return PH_PC_ID;
	}

	public void setPH_PC_ID(String pH_PC_ID) {
		PH_PC_ID = pH_PC_ID;
	}

	private String PH_PC_ID;
    
    

    private String PH_NAME;
    
    public String getPH_NAME() {
		return PH_NAME;
	}

	public void setPH_NAME(String pH_NAME) {
		PH_NAME = pH_NAME;
	}
    
	public String getPH_DESC() {
		return PH_DESC;
	}

	public void setPH_DESC(String pH_DESC) {
		PH_DESC = pH_DESC;
	}
	
	public String getPH_ADDRESS() {
		return PH_ADDRESS;
	}

	public void setPH_ADDRESS(String pH_ADDRESS) {
		PH_ADDRESS = pH_ADDRESS;
	}
    
    
    public String getPH_MAP_INFO() {
		return PH_MAP_INFO;
	}

	public void setPH_MAP_INFO(String pH_MAP_INFO) {
		PH_MAP_INFO = pH_MAP_INFO;
	}

	private String PH_MAP_INFO;
    
	
	
	
	
	public String getPD_BAIDU_MAP() {
		return PD_BAIDU_MAP;
	}

	public void setPD_BAIDU_MAP(String pD_BAIDU_MAP) {
		PD_BAIDU_MAP = pD_BAIDU_MAP;
	}

	public String getPH_GOOD_PL_COUNT() {
		return PH_GOOD_PL_COUNT;
	}

	public void setPH_GOOD_PL_COUNT(String pH_GOOD_PL_COUNT) {
		PH_GOOD_PL_COUNT = pH_GOOD_PL_COUNT;
	}
	
	
	
	

	public String getPH_TEL() {
		return PH_TEL;
	}

	public void setPH_TEL(String pH_TEL) {
		PH_TEL = pH_TEL;
	}

	public String getPH_FEN() {
		return PH_FEN;
	}

	public void setPH_FEN(String pH_FEN) {
		PH_FEN = pH_FEN;
	}

	public String getPH_TIP() {
		return PH_TIP;
	}

	public void setPH_TIP(String pH_TIP) {
		PH_TIP = pH_TIP;
	}

	public String getPH_SERVICE_SETTING() {
		return PH_SERVICE_SETTING;
	}

	public void setPH_SERVICE_SETTING(String pH_SERVICE_SETTING) {
		PH_SERVICE_SETTING = pH_SERVICE_SETTING;
	}

	public String getPH_ROOT_SETTING() {
		return PH_ROOT_SETTING;
	}

	public void setPH_ROOT_SETTING(String pH_ROOT_SETTING) {
		PH_ROOT_SETTING = pH_ROOT_SETTING;
	}

	public String getPH_ORDER_PRICE() {
		return PH_ORDER_PRICE;
	}

	public void setPH_ORDER_PRICE(String pH_ORDER_PRICE) {
		PH_ORDER_PRICE = pH_ORDER_PRICE;
	}
	
	public String getPH_FEN_COUNT() {
		return PH_FEN_COUNT;
	}

	public void setPH_FEN_COUNT(String pH_FEN_COUNT) {
		PH_FEN_COUNT = pH_FEN_COUNT;
	}
	
	public String getPH_PIC_PATH() {
		return PH_PIC_PATH;
	}

	public void setPH_PIC_PATH(String pH_PIC_PATH) {
		PH_PIC_PATH = pH_PIC_PATH;
	}
	

	public String getPH_PIC_PATH4() {
		return PH_PIC_PATH4;
	}

	public void setPH_PIC_PATH4(String pH_PIC_PATH4) {
		PH_PIC_PATH4 = pH_PIC_PATH4;
	}

	public String getPH_PIC_PATH2() {
		return PH_PIC_PATH2;
	}

	public void setPH_PIC_PATH2(String pH_PIC_PATH2) {
		PH_PIC_PATH2 = pH_PIC_PATH2;
	}

	public String getPH_PIC_PATH3() {
		return PH_PIC_PATH3;
	}

	public void setPH_PIC_PATH3(String pH_PIC_PATH3) {
		PH_PIC_PATH3 = pH_PIC_PATH3;
	}

	public String getPH_PIC_PATH5() {
		return PH_PIC_PATH5;
	}

	public void setPH_PIC_PATH5(String pH_PIC_PATH5) {
		PH_PIC_PATH5 = pH_PIC_PATH5;
	}

	public String getPH_PIC_PATH6() {
		return PH_PIC_PATH6;
	}

	public void setPH_PIC_PATH6(String pH_PIC_PATH6) {
		PH_PIC_PATH6 = pH_PIC_PATH6;
	}	


    
	/**
	 * Splits PD_BAIDU_MAP on commas and parses the first part, so "121.47,31.23" gives 121.47.
	 * parseDouble trims surrounding whitespace. A null string throws NullPointerException, and
	 * non-numeric text throws NumberFormatException.
	 */
	@Override
	public double getLongitude() {
		return Double.parseDouble(getPD_BAIDU_MAP().split(",")[0]);
	}

	/**
	 * Parses the second comma-separated part, so "121.47,31.23" gives 31.23. Text with no second
	 * part, such as "121.47" or "121.47,", throws ArrayIndexOutOfBoundsException, because split
	 * drops trailing empty strings.
	 */
	@Override
	public double getLatitude() {
		return Double.parseDouble(getPD_BAIDU_MAP().split(",")[1]);
	}

	/**
	 * The MapI hotel id is PH_NO, so calling setPH_NO changes it.
	 */
	@Override
	public String getHotelID() {
		return getPH_NO();
	}

	/**
	 * The title is PH_NAME, which is null until setPH_NAME is called.
	 */
	@Override
	public String getHotelTitle() {
		return getPH_NAME();
	}

	/**
	 * Returns an empty string rather than null, so callers can use it without a null check.
	 */
	@Override
	public String getHotelBrand() {
		return "";
	}
	
	/**
	 * Always returns null, so callers must handle a null price.
	 */
	@Override
	public String getPrice() {
		return null;
	}

    
}
