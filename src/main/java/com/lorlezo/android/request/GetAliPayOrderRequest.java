/*
 * Builds a GetAliPayOrder2 call that carries the order details as one XML string rather than as
 * separate properties. getSoapObject nests the trade number, subject, body and total fee inside
 * order and orders elements. It then sends the string as the xml property, along with type set to
 * ORDER. A new GetAliPayOrderParser reads the reply, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetAliPayOrderParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetAliPayOrderRequest implements Request {
	private PodinnActivity activity;
	private String outTradeNo = null;
	private String subject = null;
	private String body = null;
	private String totalFee = null;
	
	public GetAliPayOrderRequest(PodinnActivity activity, String outTradeNo, String subject, String body, String totalFee) {
		this.activity = activity;
		this.outTradeNo = outTradeNo;
		this.subject = subject;
		this.body = body;
		this.totalFee = totalFee;
	}

	@Override
	public SoapObject getSoapObject() {
		String outTradeNo = this.outTradeNo;
		String subject = this.subject;
		String body = this.body;
		String totalFee = this.totalFee;
		// Values are joined into the string exactly as stored by plain concatenation. For example,
		// a totalFee of 0.01 becomes a total_fee element containing 0.01, and a null field becomes
		// the text null inside its element.
		String xml = "<orders><order>" +
				"<out_trade_no>" + outTradeNo + "</out_trade_no>" +
				"<subject>" + subject + "</subject>" +
				"<body>" + body + "</body>" +
				"<total_fee>" + totalFee + "</total_fee>" +
				"</order></orders>";

		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("type", "ORDER");
		soapObject.addProperty("xml", xml);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetAliPayOrder2";
	}

	@Override
	public Parser getParser() {
		return new GetAliPayOrderParser();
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
