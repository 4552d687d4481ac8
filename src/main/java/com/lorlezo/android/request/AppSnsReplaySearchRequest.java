/*
 * Requests one page of entries for the item given as id through the SOAP call AppSnsReplaySearch,
 * with AppSnsReplaySearchParser reading the reply. The caller supplies the page number, and the
 * page size is fixed.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsReplaySearchParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppSnsReplaySearchRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	/**
	 * The page size is fixed at 15, and nothing outside this class can change it.
	 */
	private String pageSize = "15";
	
	private String pageIndex = "";
	
	private String id;
	
	/**
	 * The constructor takes pageIndex before id, while getSoapObject sends SC_ID first. Both are
	 * Strings, so swapping them still compiles.
	 */
	public AppSnsReplaySearchRequest(PodinnActivity activity, String pageIndex, String id, BaseFragment fragment) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.id = id;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The properties are sent in this order: SC_ID, pageIndex, pageSize, then the constant
		// dataType json.
		rpc.addProperty("SC_ID", id);
		rpc.addProperty("pageIndex", pageIndex);
		rpc.addProperty("pageSize", pageSize);
		rpc.addProperty("dataType", "json");
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppSnsReplaySearch";
	}

	@Override
	public Parser getParser() {
		return new AppSnsReplaySearchParser();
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
