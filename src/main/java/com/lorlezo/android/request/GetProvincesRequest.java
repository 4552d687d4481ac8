/*
 * Requests the province list through GetProvinces with no arguments; GetProvincesParser reads the
 * reply, and results go to the activity only because getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetProvincesParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetProvincesRequest implements Request {

	private PodinnActivity activity;

	public GetProvincesRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		// No properties are added, so the method name alone selects the operation.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetProvinces";
	}

	@Override
	public Parser getParser() {
		return new GetProvincesParser();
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
