/*
 * Builds the SOAP call AddMyCommonHotel with a single HotelID property and names
 * AddMyCommonHotelParser as the reader of its reply. The request is tied to an activity only, and
 * getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AddMyCommonHotelParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AddMyCommonHotelRequest implements Request {
	private String hotelId;
	private PodinnActivity activity;
	
	public AddMyCommonHotelRequest(String hotelId,PodinnActivity activity) {
		this.hotelId = hotelId;
		this.activity = activity;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The hotelId string from the constructor is added exactly as given, with no check for
		// null or empty values.
		rpc.addProperty("HotelID",hotelId);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AddMyCommonHotel";
	}

	@Override
	public Parser getParser() {
		return new AddMyCommonHotelParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return null;
	}
}
