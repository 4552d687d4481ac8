/*
 * Starts a third-party sign-in through the OtherLoginJudge SOAP operation, sending the login way,
 * the external user id and the user name. The reply is parsed with a new ThirdPartyParser. Only
 * the activity is kept; getFragment is always null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.ThirdPartyParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoginThirdRequest implements Request {
	private PodinnActivity activity;
	private String way;
	private String userName;
	private String userId;

	/**
	 * Arguments come in the order way, name, userId, but the body sends way, user_id, userName;
	 * keep this mapping in mind when adding parameters.
	 */
	public LoginThirdRequest(PodinnActivity activity, String way, String name, String userId) {
		this.activity = activity;
		this.way = way;
		this.userName = name;
		this.userId = userId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("way", way);
		so.addProperty("user_id", userId);
		so.addProperty("userName", userName);

		return so;
	}

	@Override
	public String getMethodName() {
		return "OtherLoginJudge";
	}

	@Override
	public Parser getParser() {
		return new ThirdPartyParser();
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
