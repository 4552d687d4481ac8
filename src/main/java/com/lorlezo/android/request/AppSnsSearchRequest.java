/*
 * Builds a paged search for the SOAP call AppSnsSearch, filtered by type, location and memId, and
 * reads the results with AppSnsSearchParser. Every value is a String, and the page size stays at
 * 15.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppSnsSearchRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	private String pageSize = "15";
	
	private String pageIndex = "";
	
	/**
	 * The single constructor overwrites these empty defaults, so the fields hold whatever the
	 * caller passes, including null.
	 */
	private String type = "";
	private String location = "";
	private String memId = "";
	
	/**
	 * The parameter order is pageIndex, type, location, memId. All of them are Strings, so a call
	 * with the arguments in the wrong order still compiles and sends the values under the wrong
	 * keys.
	 */
	public AppSnsSearchRequest(PodinnActivity activity, String pageIndex, String type, String location, String memId, BaseFragment fragment) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.type = type;
		this.location = location;
		this.memId = memId;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		rpc.addProperty("type", type);
		rpc.addProperty("pageIndex", pageIndex);
		rpc.addProperty("pageSize", pageSize);
		rpc.addProperty("location", location);
		rpc.addProperty("memId", memId);
		// Six properties are added in total, ending with dataType json, and pageSize is always 15.
		rpc.addProperty("dataType", "json");
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppSnsSearch";
	}

	@Override
	public Parser getParser() {
		return new AppSnsSearchParser();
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
