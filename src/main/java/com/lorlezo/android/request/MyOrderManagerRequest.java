/*
 * Builds the SOAP request for the user's order list over a start and end range. getSoapObject
 * sends only those two values, getParser returns a new MyOrdermanagerParser, and getFragment
 * always returns null because only the activity is kept.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyOrdermanagerParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 我的订单列表请求
 */
public class MyOrderManagerRequest implements Request {
	private PodinnActivity activity;
	private String start;
	private String end;

	public MyOrderManagerRequest(PodinnActivity activity, String start, String end) {
		this.activity = activity;
		this.start = start;
		this.end = end;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// Start and end go out unchanged, with no format or range check here.
		soapObject.addProperty("start", start);
		soapObject.addProperty("end", end);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyOrderManager";
	}

	@Override
	public Parser getParser() {
		return new MyOrdermanagerParser();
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
