/*
 * Describes one LoadHotelDetailPriceInfo4 SOAP call that sends a hotel number, start and end
 * dates, a room count and a fixed dataType of json. The reply is read by
 * LoadHotelDetailPriceInfo4Parser. It returns both the activity and the fragment it was given.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelDetailPriceInfo4Parser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 酒店详情房型价格请求
 */
public class LoadHotelDetailPriceInfo4Request implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String hotelNo;
	private String startDate;
	private String endDate;
	private String roomCount;

	/**
	 * The four strings come first in the order they are sent, then the activity and the fragment.
	 */
	public LoadHotelDetailPriceInfo4Request(String hotelNo, String startDate, String endDate, String roomCount, PodinnActivity activity, BaseFragment fragment) {
		this.hotelNo = hotelNo;
		this.startDate = startDate;
		this.endDate = endDate;
		this.roomCount = roomCount;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The hotel number goes out under the key HotelNo with a capital H, unlike the other keys.
		soapObject.addProperty("HotelNo", hotelNo);
		soapObject.addProperty("startDate", startDate);
		soapObject.addProperty("endDate", endDate);
		// Dates and room count are passed through as strings, and no format or range is checked
		// here.
		soapObject.addProperty("roomCount", roomCount);
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelDetailPriceInfo4";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelDetailPriceInfo4Parser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}
}
