/*
 * Describes one Feelback SOAP call that sends name, phone, email, title and content, plus a fixed
 * dataType of json. The reply is read by FeelbackParser. getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.FeelbackParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 意见反馈请求
 */
public class FeelbackRequest implements Request {
	private PodinnActivity activity;
	private String name;
	private String phone;
	private String email;
	private String title;
	private String content;

	/**
	 * The activity is the last argument, after the five text fields, in the same order they are
	 * sent.
	 */
	public FeelbackRequest(String name, String phone, String email, String title, String content, PodinnActivity activity) {
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.title = title;
		this.content = content;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("name", name);
		soapObject.addProperty("phone", phone);
		soapObject.addProperty("email", email);
		soapObject.addProperty("title", title);
		soapObject.addProperty("content", content);
		// Added after the user's fields on every call, with no constructor argument.
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Feelback";
	}

	@Override
	public Parser getParser() {
		return new FeelbackParser();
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
