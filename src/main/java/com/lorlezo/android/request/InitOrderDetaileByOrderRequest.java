/*
 * Describes one InitOrderDetaileByOrder SOAP call that sends a mobile number and an order number,
 * with the reply read by InitOrderDetaileByOrderParser. getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.InitOrderDetaileByOrderParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 按订单号初始化订单详情请求
 */
public class InitOrderDetaileByOrderRequest implements Request {
	private PodinnActivity activity;
	private String mobile;
	private String orderNo;

	public InitOrderDetaileByOrderRequest(PodinnActivity activity, String mobile, String orderNo) {
		this.activity = activity;
		this.mobile = mobile;
		this.orderNo = orderNo;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("mobile", mobile);
		// Both values are sent as given. A null or empty order number is not checked here.
		soapObject.addProperty("orderNo", orderNo);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "InitOrderDetaileByOrder";
	}

	@Override
	public Parser getParser() {
		return new InitOrderDetaileByOrderParser();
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
