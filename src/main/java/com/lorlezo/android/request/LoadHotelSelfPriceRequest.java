/*
 * Queries the LoadHotelSelfPrice SOAP operation for a hotel's prices over a date span and room
 * count. All inputs are kept as strings exactly as the caller passed them, and no date or number
 * formatting happens here. getSoapObject writes them as five properties along with a fixed dCode,
 * and the reply goes to a new LoadHotelSelfPriceParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelSelfPriceParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadHotelSelfPriceRequest implements Request {

	private PodinnActivity activity;
	private BaseFragment fragment;
	private String hotelNo;
	private String startDate;
	private String endDate;
	private String roomCount;
	/**
	 * Fixed at "A"; no constructor or setter changes it, so every body carries dCode "A".
	 */
	private String dCode = "A";

	public LoadHotelSelfPriceRequest(String hotelNo, String startDate,
			String endDate, String roomCount, PodinnActivity activity, BaseFragment fragment) {
		this.hotelNo = hotelNo;
		this.startDate = startDate;
		this.endDate = endDate;
		this.roomCount = roomCount;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// Properties keep the order they are added in, so dCode comes first in the body, followed
		// by the hotel, the two dates and the room count.
		so.addProperty("dCode", dCode);
		so.addProperty("HotelNo", hotelNo);
		so.addProperty("startDate", startDate);
		so.addProperty("endDate", endDate);
		so.addProperty("roomCount", roomCount);
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelSelfPrice";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelSelfPriceParser();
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
