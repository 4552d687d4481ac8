/*
 * Requests the deposit history from the MyDepositHistory SOAP operation in json form, with no
 * other parameters, and parses it with a new MyBalanceListParser. The one-argument constructor
 * leaves fragment null, so getFragment returns null unless the two-argument form is used.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyBalanceListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MyBalanceListRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;

	public MyBalanceListRequest(PodinnActivity activity) {
		this.activity = activity;
	}
	
	public MyBalanceListRequest(PodinnActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// This is the only parameter; nothing in this body identifies the user.
		so.addProperty("dataType", "json");
		return so;
	}

	@Override
	public String getMethodName() {
		return "MyDepositHistory";
	}

	@Override
	public Parser getParser() {
		return new MyBalanceListParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return  fragment;
	}
}
