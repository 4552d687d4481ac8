/*
 * Calls the MobileSendCode SOAP operation with a phone number, a check type and an empty
 * isCheckMobile value. It shares its operation name with MobileSendCodeRequest but adds the
 * checkType key. The reply is read with a new MobileSendCodeNewParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MobileSendCodeNewParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MobileSendCodeNewRequest implements Request {
	private PodinnActivity activity;
	private String mobile;
	private String checkType;

	public MobileSendCodeNewRequest(PodinnActivity activity, String mobile, String checkType) {
		this.activity = activity;
		this.mobile = mobile;
		this.checkType = checkType;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("mobile", mobile);
		// Always empty here; MobileSendCodeRequest is the variant that sends a caller-chosen
		// value.
		so.addProperty("isCheckMobile", "");
		so.addProperty("checkType", checkType);
		return so;
	}

	@Override
	public String getMethodName() {
		return "MobileSendCode";
	}

	@Override
	public Parser getParser() {
		return new MobileSendCodeNewParser();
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
