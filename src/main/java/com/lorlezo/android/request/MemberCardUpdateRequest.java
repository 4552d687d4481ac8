/*
 * Asks for a member card upgrade through the same GetAliPayOrder SOAP operation used for
 * recharges, with type UPCARD. The card number and card type id are inserted into an orders/order
 * XML string sent as the xml property. The reply goes to a new MemberCardUpdateParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MemberCardUpdateParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MemberCardUpdateRequest implements Request {
	private PodinnActivity activity;
	private String cardNo = null;
	private String cardTypeId = null;

	public MemberCardUpdateRequest(PodinnActivity activity, String cardNo,
			String cardTypeId) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTypeId;

	}

	@Override
	public SoapObject getSoapObject() {
		String _cardNo = cardNo;
		String _cardTypeId = cardTypeId;
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("type", "UPCARD");
		// Unlike the recharge order, this XML has no title, body or amount; with cardNo "C1" and
		// cardTypeId "T2" it reads
		// <orders><order><cardNo>C1</cardNo><cardTypeId>T2</cardTypeId></order></orders>.
		so.addProperty("xml", "<orders>" + "<order>" + "<cardNo>" + _cardNo
				+ "</cardNo>" + "<cardTypeId>" + _cardTypeId + "</cardTypeId>"
				+ "</order>" + "</orders>");
		return so;
	}

	@Override
	public String getMethodName() {
		return "GetAliPayOrder";
	}

	@Override
	public Parser getParser() {
		return new MemberCardUpdateParser();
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
