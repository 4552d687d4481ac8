/*
 * Asks the SOAP method GetRegion for the regions of one city, given its city code, and parses the
 * reply with AreaParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AreaParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 区域
 */

public class AreaRequest implements Request {

	private PodinnActivity activity;
	/**
	 * This field holds the constructor's cityCode argument. The only constructor assigns it, so
	 * the empty default is always replaced.
	 */
	private String city ="";
	private BaseFragment fragment;
	
	public AreaRequest(PodinnActivity activity, String cityCode, BaseFragment fragment) {
		this.activity = activity;
		this.city = cityCode;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		rpc.addProperty("city",city);
		return rpc;
	}

	@Override
	public String getMethodName() {
		// The class name and the service method differ: this request calls GetRegion.
		return "GetRegion";
	}

	@Override
	public Parser getParser() {
		return new AreaParser();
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
