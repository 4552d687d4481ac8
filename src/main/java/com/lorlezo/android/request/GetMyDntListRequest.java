/*
 * Fetches one page of the user's own hotel comments through the GetHotelCommentList operation,
 * with GetMyDntListParser reading the reply. Every filter is a fixed string, so each instance
 * sends the same query.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetMyDntListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 获取我的点评列表
 */
public class GetMyDntListRequest implements Request {

	/**
	 * No setter changes this field, so every request asks for page "1".
	 */
	private String pageIndex = "1";

	private PodinnActivity activity;

	public GetMyDntListRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("PageIndex", pageIndex);
		// type, pageSize and isMy are constants sent as strings, not ints; pageSize "5" caps a
		// page at five comments.
		soapObject.addProperty("type", "7");
		soapObject.addProperty("pageSize", "5");
		soapObject.addProperty("isMy", "1");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetHotelCommentList";
	}

	@Override
	public Parser getParser() {
		return new GetMyDntListParser();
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
