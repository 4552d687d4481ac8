/*
 * Packages a card change call. The constructor stores the card and target values, getSoapObject
 * sends them as five properties under the name held in MethodName.SET_CARD_UPDATE, and
 * SetCardUpdateParser reads the reply. No fragment is attached, so getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.constants.MethodName;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetCardUpdateParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 会员卡升级的SOAP请求
 * 
 */
public class SetCardUpdateRequest implements Request {
	private String cardNo;
	private String cardType;
	/**
	 * The three int fields are boxed to Integer when passed to addProperty, unlike cardNo and
	 * cardType, which go in as String values.
	 */
	private int toCardType;
	private int toCardLevel;
	private int payType;

	// 当前Activity
	private PodinnActivity activity;

	public SetCardUpdateRequest(PodinnActivity activity, String cardNo,
			String cardType, int toCardType, int toCardLevel, int payType) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardType = cardType;
		this.toCardType = toCardType;
		this.toCardLevel = toCardLevel;
		this.payType = payType;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("cardNo", cardNo);
		soapObject.addProperty("cardType", cardType);
		soapObject.addProperty("toCardType", toCardType);
		soapObject.addProperty("toCardLevel", toCardLevel);
		soapObject.addProperty("payType", payType);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// The name comes from a shared constant rather than a literal, so changing
		// MethodName.SET_CARD_UPDATE changes which method this request calls.
		return MethodName.SET_CARD_UPDATE;
	}

	@Override
	public Parser getParser() {
		return new SetCardUpdateParser();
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
