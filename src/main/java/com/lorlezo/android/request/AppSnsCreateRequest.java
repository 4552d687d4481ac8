/*
 * Sends a new entry to the SOAP call AppSnsCreate with a title, content, the base64Img string and
 * a location, and reads the outcome with AppSnsCreateParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsCreateParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppSnsCreateRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	private String title;
	private String content;
	/**
	 * This is held as one String and added as a single property, so its full length goes into the
	 * envelope body.
	 */
	private String base64Img;
	private String location;
	
	/**
	 * The constructor takes title before content, but getSoapObject adds content first. All four
	 * values are Strings, so swapping arguments at a call site still compiles and sends them under
	 * the wrong keys.
	 */
	public AppSnsCreateRequest(PodinnActivity activity, String title, String content, String base64Img, String location, BaseFragment fragment) {
		this.activity = activity;
		this.content = content;
		this.title = title;
		this.base64Img = base64Img;
		this.location = location;
		this.fragment = fragment;

	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The keys are SC_CONTENT, SC_TITLE, base64Img and SC_LOCATION. Unlike the search
		// requests, no dataType property is sent.
		rpc.addProperty("SC_CONTENT", content);
		rpc.addProperty("SC_TITLE", title);
		rpc.addProperty("base64Img", base64Img);
		rpc.addProperty("SC_LOCATION", location);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppSnsCreate";
	}

	@Override
	public Parser getParser() {
		return new AppSnsCreateParser();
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
