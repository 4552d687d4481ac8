/*
 * Loads one hotel's details: the constructor stores the hotel number, getSoapObject sends it as
 * the single hotelNo property of a LoadHotelDetail2 call, and HotelDetailParser reads the reply.
 * No fragment is attached, so results go to the activity.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.HotelDetailParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/***************************************
 * 酒店详情Request
 ***************************************
 */
public class HotelDetailRequest implements Request {

	private PodinnActivity activity;
	private String hotelNo;

	public HotelDetailRequest(PodinnActivity activity, String hotelNo) {
		super();
		this.activity = activity;
		this.hotelNo = hotelNo;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", this.getMethodName());
		// The hotel number is a string and is sent unchanged.
		soapObject.addProperty("hotelNo", this.hotelNo);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// The operation name is LoadHotelDetail2, not a name derived from the class name.
		return "LoadHotelDetail2";
	}

	@Override
	public Parser getParser() {
		return new HotelDetailParser();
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
