/*
 * Describes one Memberscardpayfor SOAP call whose only property is a verification code. The reply
 * is read by MemberParforParser, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MemberParforParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 会员卡支付订单请求
 */
public class MemberscardpayforRequest implements Request {
	private PodinnActivity activity;
	private String verifyCode;

	public MemberscardpayforRequest(PodinnActivity activity, String verifyCode) {
		this.activity = activity;
		this.verifyCode = verifyCode;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The verification code is the only input. Nothing else identifying the order or card is
		// added here.
		soapObject.addProperty("verifyCode", verifyCode);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Memberscardpayfor";
	}

	@Override
	public Parser getParser() {
		return new MemberParforParser();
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
