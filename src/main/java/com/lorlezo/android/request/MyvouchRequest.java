/*
 * Builds the SOAP request that lists the user's vouchers; it sends no parameters, and each
 * getParser call returns a new MyvouchParser. A fragment is optional: the one-argument constructor
 * leaves it null, and getFragment hands back whatever was stored.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyvouchParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 我的优惠券列表请求
 */
public class MyvouchRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;

	public MyvouchRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	public MyvouchRequest(PodinnActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		// The SOAP object holds no properties, only the namespace and the method name from
		// getMethodName.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Myvouch";
	}

	@Override
	public Parser getParser() {
		return new MyvouchParser();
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
