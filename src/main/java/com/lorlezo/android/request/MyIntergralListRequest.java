/*
 * Builds the points-detail SOAP request in one of two modes: by start and end date, or by card id
 * and a numeric query type. Whichever constructor runs, getSoapObject always sends all five
 * properties. The fields that the other mode would fill stay at their empty-string defaults.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyIntegralListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 积分明细请求：按起止日期，或按会员卡和查询类型
 */
public class MyIntergralListRequest implements Request {
	private PodinnActivity activity;
	/**
	 * Empty-string defaults keep every property non-null for the mode that does not set it.
	 */
	private String start = "";
	private String end = "";
	private String cardId = "";
	private String type = "";

	public MyIntergralListRequest(PodinnActivity activity, String start, String end) {
		this.activity = activity;
		this.start = start;
		this.end = end;
	}

	/**
	 * Example: (activity, "C1", 2) stores type "2" via String.valueOf, and start and end stay
	 * empty.
	 */
	public MyIntergralListRequest(PodinnActivity activity, String cardId, int type) {
		this.activity = activity;
		this.cardId = cardId;
		this.type = String.valueOf(type);
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("start", start);
		soapObject.addProperty("end", end);
		soapObject.addProperty("cardId", cardId);
		soapObject.addProperty("type", type);
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyIntergralList";
	}

	@Override
	public Parser getParser() {
		return new MyIntegralListParser();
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
