/*
 * Describes the SOAP call for the card's available cashback amount: getSoapObject sends the card
 * id and card type under the method name from getMethodName, and each getParser call returns a new
 * MyCashLeftParser. The request belongs to an activity only, and getFragment always yields null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyCashLeftParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 可用返现金额请求
 */
public class MyCashLeftRequest implements Request {
	private PodinnActivity activity;
	private String cardId;
	private String cardTypeId;

	public MyCashLeftRequest(PodinnActivity activity, String cardId, String cardTypeId) {
		this.activity = activity;
		this.cardId = cardId;
		this.cardTypeId = cardTypeId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// Unlike the history and integral requests, no dataType property is added; only these two
		// values are sent.
		soapObject.addProperty("cardId", cardId);
		soapObject.addProperty("cardTypeId", cardTypeId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCashLeft";
	}

	@Override
	public Parser getParser() {
		return new MyCashLeftParser();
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
