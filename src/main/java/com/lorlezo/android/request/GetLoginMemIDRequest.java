/*
 * Requests the logged-in member id through GetLoginMemID with no arguments; GetLoginMemIDParser
 * reads the reply, and results go to the activity only because getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetLoginMemIDParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetLoginMemIDRequest implements Request {

	private PodinnActivity activity;

	public GetLoginMemIDRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		// No properties are added, so the request depends only on the method name.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetLoginMemID";
	}

	@Override
	public Parser getParser() {
		return new GetLoginMemIDParser();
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
