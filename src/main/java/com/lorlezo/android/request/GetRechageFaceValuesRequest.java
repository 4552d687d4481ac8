/*
 * Asks for the recharge face values offered for a mobile number. Two constructors let either a
 * fragment or an activity own the call; the field not passed stays null, so getActivity or
 * getFragment returns null depending on which constructor was used. The operation name comes from
 * the shared MethodName constants, and GetRechageFaceValuesParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.constants.MethodName;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetRechageFaceValuesParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetRechageFaceValuesRequest implements Request {

	/**
	 * Null when the fragment constructor is used.
	 */
	private PodinnActivity activity;
	/**
	 * Null when the activity constructor is used.
	 */
	private BaseFragment fragment;
	private String mobile;

	public GetRechageFaceValuesRequest(BaseFragment fragment, String mobile) {
		this.fragment = fragment;
		this.mobile = mobile;
	}

	public GetRechageFaceValuesRequest(PodinnActivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The number is sent as given, with no format check here.
		soapObject.addProperty("mobile", mobile);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return MethodName.GET_RECHAGE_FACE_VALUES;
	}

	@Override
	public Parser getParser() {
		return new GetRechageFaceValuesParser();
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
