/*
 * Describes one MyCashApplicationNew SOAP call that sends a card number and card type, an amount,
 * payout account name and id, and a mobile number. The reply is read by
 * MyCashApplicationNewParser, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyCashApplicationNewParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 返现提现申请
 */
public class MyCashApplicationNewRequest implements Request {
	private PodinnActivity activity;
	private String cardNo;
	private String cardTypeId;
	private String money;
	private String alipayName;
	private String alipayId;
	private String mobile;

	/**
	 * The arguments after the activity follow the same order as the properties sent. Because all
	 * six are strings, a swapped argument still compiles.
	 */
	public MyCashApplicationNewRequest(PodinnActivity activity, String cardNo, String cardTypeId, String money,
			String alipayName, String alipayId, String mobile) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTypeId;
		this.money = money;
		this.alipayName = alipayName;
		this.alipayId = alipayId;
		this.mobile = mobile;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("cardNo", cardNo);
		soapObject.addProperty("cardTypeId", cardTypeId);
		// The amount is sent as a string exactly as the caller formatted it, and it is not parsed
		// or range-checked here.
		soapObject.addProperty("money", money);
		soapObject.addProperty("alipayName", alipayName);
		soapObject.addProperty("alipayId", alipayId);
		soapObject.addProperty("mobile", mobile);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCashApplicationNew";
	}

	@Override
	public Parser getParser() {
		return new MyCashApplicationNewParser();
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
