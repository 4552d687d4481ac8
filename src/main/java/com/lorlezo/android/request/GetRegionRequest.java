/*
 * Builds a SOAP body carrying a city value for a region query. getMethodName and getParser both
 * return null, so the body is built with a null method name and callers receive no parser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetRegionRequest implements Request {

	private PodinnActivity activity;
	private String city;

	public GetRegionRequest(PodinnActivity activity, String city) {
		this.activity = activity;
		this.city = city;
	}

	@Override
	public SoapObject getSoapObject() {
		// getMethodName returns null, so this object gets a null name.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The city string is sent unchanged.
		soapObject.addProperty("city", city);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return null;
	}

	@Override
	public Parser getParser() {
		return null;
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
