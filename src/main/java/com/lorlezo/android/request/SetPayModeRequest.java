/*
 * Sends a pay way and an order number to the SetPayMode SOAP method and parses the reply with
 * SetPayModeParser. Only the activity is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetPayModeParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SetPayModeRequest implements Request {

	private String payWay;
	private String orderNo;
	private PodinnActivity activity;

	/**
	 * Takes payWay before orderNo. Both are plain strings, so swapping them at a call site still
	 * compiles.
	 */
	public SetPayModeRequest(PodinnActivity activity, String payWay, String orderNo) {
		this.activity = activity;
		this.payWay = payWay;
		this.orderNo = orderNo;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// Properties go out in the constructor's argument order: payWay first, then orderNo.
		soapObject.addProperty("payWay", payWay);
		soapObject.addProperty("orderNo", orderNo);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SetPayMode";
	}

	@Override
	public Parser getParser() {
		return new SetPayModeParser();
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
