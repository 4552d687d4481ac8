/*
 * Signs in with a stored token through the LoginByToken SOAP operation, and the token passed to
 * the constructor is the single body parameter. The reply is parsed by a new LoginByTokenParser.
 * Only the calling activity is kept, with getFragment always null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoginByTokenParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoginByTokenRequest implements Request {
	private PodinnActivity activity;
	private String token;

	public LoginByTokenRequest(PodinnActivity activity, String token) {
		this.activity = activity;
		this.token = token;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The token is sent as given; no encoding or trimming happens in this class.
		soapObject.addProperty("token", token);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoginByToken";
	}

	@Override
	public Parser getParser() {
		return new LoginByTokenParser();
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
