/*
 * Builds a GetFreeLoginUrl web-service call for one member: the constructor stores the member id
 * and entrance, getSoapObject sends both as properties, and GetFreeLoginUrlParser reads the reply.
 * Unlike several sibling requests it keeps the fragment it was given, so getFragment hands that
 * fragment back to the caller.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetFreeLoginUrlParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetFreeLoginUrlRequest implements Request {

	private PodinnActivity activity;
	private BaseFragment fragment;
	private int memberId;
	private String entrance;// 入口

	public GetFreeLoginUrlRequest(PodinnActivity activity, BaseFragment fragment, int memberId, String entrance) {
		this.activity = activity;
		this.fragment = fragment;
		this.memberId = memberId;
		this.entrance = entrance;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// memberId goes out as an int property; entrance is passed exactly as the constructor
		// received it.
		soapObject.addProperty("memberId", memberId);
		soapObject.addProperty("entrance", entrance);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetFreeLoginUrl";
	}

	@Override
	public Parser getParser() {
		return new GetFreeLoginUrlParser();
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
