/*
 * Sends a card string to the UnionFen SOAP method and reads the reply with UnionFenParser. Only
 * the activity is attached, and getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.UnionFenParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class UnionFenRequest implements Request {

	private PodinnActivity activity;

	private String card;

	public UnionFenRequest(PodinnActivity activity, String card) {
		this.activity = activity;
		this.card = card;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// The card value is passed as given under the element name "card".
		soapObject.addProperty("card", card);
		return soapObject;
	}

	@Override

	public String getMethodName() {
		return "UnionFen";
	}

	@Override
	public Parser getParser() {
		return new UnionFenParser();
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
