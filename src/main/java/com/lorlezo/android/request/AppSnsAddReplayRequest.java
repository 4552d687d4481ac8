/*
 * Describes one AppSnsAddReplay SOAP call that sends an item id and the reply text, with the reply
 * read by AppSnsAddReplayParser. It returns both the activity and the fragment it was given.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppSnsAddReplayParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 动态评论请求
 */
public class AppSnsAddReplayRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String id;
	private String replay;

	public AppSnsAddReplayRequest(PodinnActivity activity, String id, String replay, BaseFragment fragment) {
		this.activity = activity;
		this.id = id;
		this.replay = replay;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// Property names are sent exactly as written here, so the keys are SC_ID and SR_REPLAY
		// whatever the Java fields are called.
		soapObject.addProperty("SC_ID", id);
		soapObject.addProperty("SR_REPLAY", replay);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "AppSnsAddReplay";
	}

	@Override
	public Parser getParser() {
		return new AppSnsAddReplayParser();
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
