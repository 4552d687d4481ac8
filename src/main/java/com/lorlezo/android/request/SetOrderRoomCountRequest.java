/*
 * Sends a room count to the SetOrderRoomCount SOAP method and hands the reply to
 * SetOrderRoomCountParser. The request carries the calling activity but no fragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetOrderRoomCountParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SetOrderRoomCountRequest implements Request {
	/**
	 * Held as a String, so the caller formats the count, for example "2", before building the
	 * request. It is passed through unchanged.
	 */
	private String roomCount;
	private PodinnActivity activity;

	public SetOrderRoomCountRequest(PodinnActivity activity, String roomCount) {
		this.activity = activity;
		this.roomCount = roomCount;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("roomCount", roomCount);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SetOrderRoomCount";
	}

	@Override
	public Parser getParser() {
		return new SetOrderRoomCountParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return null;
	}

}
