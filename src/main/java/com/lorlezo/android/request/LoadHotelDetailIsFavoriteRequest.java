/*
 * Asks the LoadHotelDetailIsFavorite SOAP operation about one hotel, and the hotel number given at
 * construction is the single parameter. The reply is handed to a new
 * LoadHotelDetailIsFavoriteParser. The calling activity is kept, while getFragment always returns
 * null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelDetailIsFavoriteParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadHotelDetailIsFavoriteRequest implements Request {

	private PodinnActivity activity;
	private String hotelNo;

	public LoadHotelDetailIsFavoriteRequest(String hotelNo, PodinnActivity activity) {
		this.hotelNo = hotelNo;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// The key is lowercase hotelNo here; XML element names are case-sensitive, so keep this
		// spelling when editing.
		so.addProperty("hotelNo", hotelNo);
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelDetailIsFavorite";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelDetailIsFavoriteParser();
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
