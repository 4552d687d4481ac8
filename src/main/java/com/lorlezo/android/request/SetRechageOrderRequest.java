/*
 * Builds the SOAP request that places a phone top-up order from a fragment, carrying account type,
 * pay type, card, amount, phone and payment texts. Unlike the other requests here it holds no
 * activity: getActivity always returns null, and getFragment returns the fragment given to the
 * constructor.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetRechageOrderParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 手机充值下单请求
 */
public class SetRechageOrderRequest implements Request {
	private BaseFragment fragment;
	private int accountType;
	private int payType;
	private String cardId;
	private String mcNo;
	private String faceValue;
	private String mobile;
	private String subject;
	private String body;
	private String payCode;

	/**
	 * All ten values are stored as given; none is checked for null or format here.
	 */
	public SetRechageOrderRequest(BaseFragment fragment, int accountType, int payType, String cardId, String mcNo, String faceValue, String mobile, String subject, String body, String payCode) {
		this.fragment = fragment;
		this.accountType = accountType;
		this.payType = payType;
		this.cardId = cardId;
		this.mcNo = mcNo;
		this.faceValue = faceValue;
		this.mobile = mobile;
		this.subject = subject;
		this.body = body;
		this.payCode = payCode;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The two int fields are added as boxed Integer values; the other seven go out as strings,
		// in this order.
		soapObject.addProperty("accountType", accountType);
		soapObject.addProperty("payType", payType);
		soapObject.addProperty("cardId", cardId);
		soapObject.addProperty("mcNo", mcNo);
		soapObject.addProperty("faceValue", faceValue);
		soapObject.addProperty("mobile", mobile);
		soapObject.addProperty("subject", subject);
		soapObject.addProperty("body", body);
		soapObject.addProperty("payCode", payCode);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SetRechageOrder";
	}

	@Override
	public Parser getParser() {
		return new SetRechageOrderParser();
	}

	/**
	 * Callers that need a context must get it through getFragment, since no activity is stored.
	 */
	@Override
	public PodinnActivity getActivity() {
		return null;
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}
}
