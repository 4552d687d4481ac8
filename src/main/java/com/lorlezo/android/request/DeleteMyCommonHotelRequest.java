/*
 * Calls DeleteMyCommonHotel with a hotel identifier, sent under the property name HotelID. The
 * constructor takes the identifier first and the activity second, the reverse of the other
 * requests here. A new DeleteMyCommonHotelParser reads the response, and getFragment always
 * returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.DeleteMyCommonHotelParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class DeleteMyCommonHotelRequest implements Request {
	private String hotelId;
	private PodinnActivity activity;

	public DeleteMyCommonHotelRequest(String hotelId, PodinnActivity activity) {
		this.hotelId = hotelId;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("HotelID", hotelId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "DeleteMyCommonHotel";
	}

	@Override
	public Parser getParser() {
		return new DeleteMyCommonHotelParser();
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
