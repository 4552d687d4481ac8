/*
 * Calls the Discovery service method with no arguments; the SoapObject holds only the namespace
 * and the method name. Each getParser call returns a new DiscoveryParser, and the activity and
 * fragment passed in are returned unchanged by their getters.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.DiscoveryParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class DiscoveryRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	public DiscoveryRequest(PodinnActivity activity,BaseFragment fragment){
		this.activity=activity;
		this.fragment = fragment;
	}
@Override
	public SoapObject getSoapObject() {
		// A new object is built from getMethodName on each call, so successive builds share no
		// state.
		SoapObject soapObject=new SoapObject("http://tempuri.org/",getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Discovery";
	}

	@Override
	public Parser getParser() {
		return new DiscoveryParser();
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
