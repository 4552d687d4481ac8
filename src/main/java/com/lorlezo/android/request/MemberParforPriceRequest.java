/*
 * Calls the LoadCardFenAndMoney SOAP operation for one card, identified by card number and card
 * type, and parses the reply with a new MemberParforPriceParser. Only the activity is kept, and
 * getFragment is always null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MemberParforPriceParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MemberParforPriceRequest implements Request {
	private PodinnActivity activity;
	private String cardNo;
	private String cardType;

	public MemberParforPriceRequest(PodinnActivity activity, String cardNo,
			String cardType) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardType = cardType;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// cardType is added before cardNo, the reverse of the constructor's argument order.
		so.addProperty("cardType", cardType);
		so.addProperty("cardNo", cardNo);
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadCardFenAndMoney";
	}

	@Override
	public Parser getParser() {
		return new MemberParforPriceParser();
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
