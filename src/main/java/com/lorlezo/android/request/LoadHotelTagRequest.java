/*
 * Calls the LoadHotelTag SOAP operation with a hotel number and a data type, parsing the reply
 * with a new LoadHotelTagParser. Fields are read only when getSoapObject runs, so the two setters
 * can retarget an existing request before each body is built. For example, calling setHotelNo with
 * another number changes the hotelNo sent on the next build.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelTagParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadHotelTagRequest implements Request {
	private PodinnActivity activity;
	private String hotelNo;
	private String dataType;

	public LoadHotelTagRequest(String hotelNo,String dataType, PodinnActivity activity) {
		this.hotelNo = hotelNo;
		this.dataType = dataType;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("hotelNo", hotelNo);
		soapObject.addProperty("dataType", dataType);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelTag";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelTagParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		// Always null; this request carries only an activity.
		return null;
	}
		
	public void setHotelNo(String hotelNo) {
		this.hotelNo = hotelNo;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

}
