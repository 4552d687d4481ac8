/*
 * Builds the parameterless SOAP request for the user's self-service price list and pairs it with a
 * MyselfPriceListParser. It can be bound to an activity alone or to an activity and a fragment;
 * getFragment returns whichever fragment was given.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyselfPriceListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 我的自助价列表请求
 */
public class MyselfPriceListRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;

	/**
	 * With this constructor the fragment field stays null, so getFragment reports no fragment.
	 */
	public MyselfPriceListRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	public MyselfPriceListRequest(PodinnActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		// No properties are added; the call carries only the method name.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyselfPriceList";
	}

	@Override
	public Parser getParser() {
		return new MyselfPriceListParser();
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
