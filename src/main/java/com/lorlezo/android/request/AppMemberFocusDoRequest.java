/*
 * Describes one AppMemberFocusDo SOAP call that sends a member id and a state value, with the
 * reply read by AppMemberFocusDoParser. It returns both the activity and the fragment it was
 * given.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppMemberFocusDoParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 关注或取消关注会员请求
 */
public class AppMemberFocusDoRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String pmId;
	private String state;

	/**
	 * Argument order is activity, pmId, state, then fragment. Swapping the two strings would send
	 * each under the other's key.
	 */
	public AppMemberFocusDoRequest(PodinnActivity activity, String pmId, String state, BaseFragment fragment) {
		this.activity = activity;
		this.pmId = pmId;
		this.state = state;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("pmId", pmId);
		// state is sent exactly as given, and no value is checked here.
		soapObject.addProperty("state", state);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "AppMemberFocusDo";
	}

	@Override
	public Parser getParser() {
		return new AppMemberFocusDoParser();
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
