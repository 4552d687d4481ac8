/*
 * Requests the LoadHotelHourRoom SOAP operation for one hotel, sending the hotel number and
 * routing the reply to a new LoadHotelHourRoomParser. Both the activity and the fragment are
 * stored as given, so either may be null depending on the caller.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelHourRoomParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadHotelHourRoomRequest implements Request {

	private String hotelNo;
	private PodinnActivity activity;
	private BaseFragment fragment;

	public LoadHotelHourRoomRequest(String hotelNo, PodinnActivity activity,
			BaseFragment fragment) {
		this.hotelNo = hotelNo;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// Sent under HotelNo with a capital H, unlike the lowercase hotelNo key of
		// LoadHotelDetailIsFavoriteRequest; XML element names are case-sensitive.
		so.addProperty("HotelNo", hotelNo);
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelHourRoom";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelHourRoomParser();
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
