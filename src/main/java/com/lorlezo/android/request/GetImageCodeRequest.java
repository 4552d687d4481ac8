/*
 * Asks the service for an image code with a body that holds only the GetImageCode method name;
 * GetImageCodeParser reads the reply, and since getFragment returns null the activity alone
 * receives the result.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetImageCodeParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetImageCodeRequest implements Request {

	private PodinnActivity activity;

	public GetImageCodeRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		// The body carries no arguments, so every call sends the same request.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetImageCode";
	}

	@Override
	public Parser getParser() {
		return new GetImageCodeParser();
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
