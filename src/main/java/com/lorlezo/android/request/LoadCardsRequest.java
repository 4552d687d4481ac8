/*
 * Describes one call to the LoadCardsWithFenAndMoney SOAP operation. getSoapObject builds a body
 * whose element is named by getMethodName and asks for a json result. getParser supplies a fresh
 * CardsParser for the reply, and the two getters return whichever screen created the request.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadCardsRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	/**
	 * Leaves fragment null, so getFragment returns null for requests built this way.
	 */
	public LoadCardsRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	/**
	 * Leaves activity null, so getActivity returns null for requests built this way.
	 */
	public LoadCardsRequest(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("dataType", "json");
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadCardsWithFenAndMoney";
	}

	@Override
	public Parser getParser() {
		return new CardsParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return  fragment;
	}
}
