/*
 * Asks the SOAP call AppGetMember for one member, identified by memId, and reads the reply with
 * AppGetMemberParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppGetMemberParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppGetMemberRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	private String memId;
	
	/**
	 * The argument order is activity, memId, then fragment, which differs from the two-argument
	 * requests where the fragment follows the activity directly.
	 */
	public AppGetMemberRequest(PodinnActivity activity, String memId, BaseFragment fragment) {
		this.activity = activity;
		this.memId = memId;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// memId is added first, then the constant dataType json. The memId property is added on
		// every call, even when the field is null.
		rpc.addProperty("memId", memId);
		rpc.addProperty("dataType", "json");
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppGetMember";
	}

	@Override
	public Parser getParser() {
		return new AppGetMemberParser();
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
