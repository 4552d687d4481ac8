/*
 * Builds the SOAP call that fetches a card's cashback history: getSoapObject packs the card number
 * and card type into a request named by getMethodName, and getParser supplies a fresh
 * MyCashHistoryListParser for the reply. Only an activity is carried, so getFragment always
 * returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyCashHistoryListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 返现历史列表请求
 */
public class MyCashHistoryListRequest implements Request {
	private PodinnActivity activity;
	private String cardNo;
	private String cardTypeId;

	public MyCashHistoryListRequest(PodinnActivity activity, String cardNo, String cardTypeId) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTypeId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("dataType", "json");
		soapObject.addProperty("cardNo", cardNo);
		// The key is spelled cardTypeID here but cardTypeId in MyCashLeftRequest; keys go out
		// exactly as written.
		soapObject.addProperty("cardTypeID", cardTypeId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCashHistoryList";
	}

	@Override
	public Parser getParser() {
		return new MyCashHistoryListParser();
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
