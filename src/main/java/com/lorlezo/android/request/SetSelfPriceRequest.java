/*
 * Builds the setSelfPrice SOAP call from a number and a type string, and returns a new
 * SetSelfPriceParser for the reply. No fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetSelfPriceParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 选择自付方式
 * 
 * 
 */
public class SetSelfPriceRequest implements Request {
	private String selfNo;
	private String selfType;
	private PodinnActivity activity;

	public SetSelfPriceRequest(PodinnActivity activity, String selfNo,
			String selfType) {
		this.activity = activity;
		this.selfNo = selfNo;
		this.selfType = selfType;

	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// Both values are sent unchanged under names that match their field names.
		soapObject.addProperty("selfNo", selfNo);
		soapObject.addProperty("selfType", selfType);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// Starts with a lowercase letter, unlike most method names in these requests. The
		// SoapObject is named with this exact string, so its case is sent as written.
		return "setSelfPrice";
	}

	@Override
	public Parser getParser() {
		return new SetSelfPriceParser();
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
