/*
 * Sends an op value for the item with the given id to the SOAP call AppSnsSupport and reads the
 * result with AppSnsSupportParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsSupportParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppSnsSupportRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	private String id;
	
	/**
	 * This value is added unchanged as the op property, and no set of allowed values is checked
	 * here.
	 */
	private String op;
	
	public AppSnsSupportRequest(PodinnActivity activity, String id, String op, BaseFragment fragment) {
		this.activity = activity;
		this.id = id;
		this.op = op;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// Only SC_ID and op are sent; there is no dataType property.
		rpc.addProperty("SC_ID", id);
		rpc.addProperty("op", op);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppSnsSupport";
	}

	@Override
	public Parser getParser() {
		return new AppSnsSupportParser();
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
