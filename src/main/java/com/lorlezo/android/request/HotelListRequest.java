/*
 * Builds the SearchHotelMobileNew2 hotel search with fourteen properties read from its fields.
 * Field initialisers set the defaults, the constructors replace some of them, and setters can
 * change paging, hotel name, dates and plorder. The body is built from the fields when
 * getSoapObject runs, so setters must be called before that. HotelListParser reads the reply; of
 * the four constructors, only the activity-and-fragment one keeps a fragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.HotelListParser;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class HotelListRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String cityId = "0";
	private String map = "";
	private String area = "0";
	private String areaType = "0";
	private String dataType = "xml";
	private String priceCode = "240_VIP9";
	/**
	 * start and end are computed when the request object is created, not when it is sent;
	 * setStart, setEnd or the full constructor replace them.
	 */
	private String start = PodinnDefault.getInTime();
	private String end = PodinnDefault.getLeaveTime();
	private String pageIndex = "1";
	private String pageSize = "50";
	private String hotelName = "";

	private String plorder = "0";
	private String porder = "0";
	/**
	 * No default: fun stays null unless the third or fourth constructor sets it.
	 */
	private String fun;

	public HotelListRequest(PodinnActivity activity) {
		this.activity = activity;
		// The saved city info overrides the "0" default with its cityID entry.
		this.cityId = PodinnDefault.loadCityInfo(activity).get("cityID");
	}

	public HotelListRequest(PodinnActivity activity, BaseFragment fragment) {
		super();
		this.activity = activity;
		this.fragment = fragment;
		this.cityId = PodinnDefault.loadCityInfo(activity).get("cityID");
	}

	public HotelListRequest(PodinnActivity activity, String fun) {
		super();
		this.activity = activity;
		// This constructor keeps cityId at "0" instead of loading saved city info.
		this.fun = fun;
	}

	/**
	 * Every filter is passed explicitly; dataType, priceCode, pageIndex, pageSize and hotelName
	 * keep their defaults.
	 */
	public HotelListRequest(PodinnActivity activity, String cityId, String map, String area, String areaType,
	        String start,
	        String end, String fun, String porder, String plorder) {
		super();
		this.activity = activity;
		this.cityId = cityId;
		this.map = map;
		this.area = area;
		this.areaType = areaType;
		this.start = start;
		this.end = end;
		this.fun = fun;
		this.porder = porder;
		this.plorder = plorder;
	}

	@Override
	public BaseFragment getFragment() {

		return fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", this.getMethodName());
		soapObject.addProperty("city", cityId);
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
		return soapObject;
	}

	@Override
	public String getMethodName() {

		return "SearchHotelMobileNew2";
	}

	@Override
	public Parser getParser() {
		return new HotelListParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	/**
	 * Paging values are strings sent unchanged; for example setPageIndex("2") with the default
	 * pageSize "50" sends those two strings.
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
