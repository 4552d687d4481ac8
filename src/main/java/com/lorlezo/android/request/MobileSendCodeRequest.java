/*
 * Calls the MobileSendCode SOAP operation with a phone number and a caller-supplied isCheckMobile
 * string, and parses the reply with a new MobileSendCodeParser. Only the activity is kept;
 * getFragment is always null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MobileSendCodeParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MobileSendCodeRequest implements Request {
	private PodinnActivity activity;
	private String mobile;
	/**
	 * Passed through unchanged as text; no conversion to a flag happens here.
	 */
	private String isCheckMobile;

	public MobileSendCodeRequest(PodinnActivity activity, String mobile, String isCheckMobile) {
		this.activity = activity;
		this.mobile = mobile;
		this.isCheckMobile = isCheckMobile;
	}

	@Override
	public SoapObject getSoapObject() {
		// Only two keys are sent and there is no checkType, which is what MobileSendCodeNewRequest
		// adds for the same operation.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("mobile", mobile);
		soapObject.addProperty("isCheckMobile", isCheckMobile);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MobileSendCode";
	}

	@Override
	public Parser getParser() {
		return new MobileSendCodeParser();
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
