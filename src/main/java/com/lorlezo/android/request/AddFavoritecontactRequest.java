/*
 * Describes one call to the MyCommonUserAdd SOAP method. The constructor stores the contact's
 * name, mobile and email, getSoapObject packs them as properties, and getParser supplies
 * AddFavoriteContactParser for the reply. getActivity returns the activity passed in, and
 * getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AddFavoriteContactParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 新增常用入住人请求
 */
public class AddFavoritecontactRequest implements Request {
	private PodinnActivity activity;
	private String userName;
	private String mobile;
	private String email;

	public AddFavoritecontactRequest(PodinnActivity activity, String userName, String mobile, String email) {
		this.activity = activity;
		this.userName = userName;
		this.mobile = mobile;
		this.email = email;
	}

	@Override
	public SoapObject getSoapObject() {
		// Each call builds a new SoapObject, so the request can be sent more than once.
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("userName", userName);
		soapObject.addProperty("mobile", mobile);
		soapObject.addProperty("email", email);
		// sfz is always sent as an empty string, and the constructor takes no value for it.
		soapObject.addProperty("sfz", "");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCommonUserAdd";
	}

	@Override
	public Parser getParser() {
		return new AddFavoriteContactParser();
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
