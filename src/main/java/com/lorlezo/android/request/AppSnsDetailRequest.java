/*
 * Fetches one item by id through the SOAP call AppSnsDetail and parses the reply with
 * AppSnsDetailParser. It keeps the activity and fragment that issued the request.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsDetailParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppSnsDetailRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	private String id;
	
	public AppSnsDetailRequest(PodinnActivity activity, String id, BaseFragment fragment) {
		this.activity = activity;
		this.id = id;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The key here is the plain id, while AppSnsReplaySearchRequest and AppSnsSupportRequest
		// send their id field under SC_ID. The constant dataType json follows it.
		rpc.addProperty("id", id);
		rpc.addProperty("dataType", "json");
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppSnsDetail";
	}

	@Override
	public Parser getParser() {
		return new AppSnsDetailParser();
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
