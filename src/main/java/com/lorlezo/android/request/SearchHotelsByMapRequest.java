/*
 * Builds the SearchHotelMobileNew3 SOAP call for a hotel search. The sixteen string fields hold
 * the search values, getSoapObject copies every one of them into a single SoapObject, and
 * getParser supplies a new SearchHotelsByMapParser for the reply. Fields keep their defaults until
 * a constructor or setter replaces them. getSoapObject reads the fields at call time, so any
 * paging, date or order change made through the setters must happen before it is called.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SearchHotelsByMapRequest implements Request {
	// 城市ID
	private String city = "0";
	// 地图
	private String map = "";
	// 区域ID
	private String area = "0";
	// 区域类型参数
	private String areaType = "0";
	// 数据类型
	private String dataType = "xml";
	// 功能参数
	private String fun;
	// 价格参数
	private String priceCode = "240_VIP9";
	// 页号
	private String pageIndex = "1";
	// 每页显示数目
	private String pageSize = "15";
	// 酒店名
	private String hotelName = "";
	// 开始时间
	private String start;
	// 结束时间
	private String end;
	// 排序灯饰（0为升序，1为降序)
	private String porder = "0";
	// 价格排序(0为升序，1为降序)
	private String plorder = "0";
	// 品牌
	private String brand = "";
	/**
	 * Like dataType and priceCode, no constructor or setter assigns this field, so every request
	 * sends this default as the linkTag property.
	 */
	private String linkTag = "31";
	// 当前Activity
	private PodinnActivity activity;
	// 当前Frgament
	private BaseFragment fragment;

	/**
	 * Overwrites each filter default with the matching argument, so a null argument replaces a
	 * default such as "0" with null. Only dataType, priceCode, pageIndex, pageSize and linkTag
	 * keep their initial values.
	 */
	public SearchHotelsByMapRequest(PodinnActivity activity,
			BaseFragment fragment, String hotelName, String city, String map,
			String area, String areaType, String start, String end, String fun,
			String porder, String plorder, String brand) {
		this.activity = activity;
		this.fragment = fragment;
		this.city = city;
		this.map = map;
		this.area = area;
		this.areaType = areaType;
		this.start = start;
		this.end = end;
		this.fun = fun;
		this.porder = porder;
		this.plorder = plorder;
		this.hotelName = hotelName;
		this.brand = brand;
	}

	/**
	 * Sets only activity and fun. The filter defaults stay in place, start and end stay null until
	 * setStart and setEnd are called, and fragment stays null, so getFragment returns null.
	 */
	public SearchHotelsByMapRequest(PodinnActivity activity, String fun) {
		this.activity = activity;
		this.fun = fun;
	}

	@Override
	public SoapObject getSoapObject() {
		// Properties are added in a fixed order that differs from field order, for example
		// pageSize before hotelName and pageIndex. The quoted names are the element names sent,
		// independent of the field names.
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("city", city);
		soapObject.addProperty("map", map);
		soapObject.addProperty("area", area);
		soapObject.addProperty("areaType", areaType);
		soapObject.addProperty("dataType", dataType);
		soapObject.addProperty("fun", fun);
		soapObject.addProperty("priceCode", priceCode);
		soapObject.addProperty("start", start);
		soapObject.addProperty("end", end);
		soapObject.addProperty("pageSize", pageSize);
		soapObject.addProperty("hotelName", hotelName);
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("porder", porder);
		soapObject.addProperty("plorder", plorder);
		soapObject.addProperty("linkTag", linkTag);
		soapObject.addProperty("brand", brand);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SearchHotelMobileNew3";
	}

	@Override
	public Parser getParser() {
		return new SearchHotelsByMapParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}

	/**
	 * Paging values are strings, not ints; for example setPageIndex("2") sends pageIndex "2"
	 * alongside the default pageSize "15".
	 */
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setPlorder(String plorder) {
		this.plorder = plorder;
	}
}
