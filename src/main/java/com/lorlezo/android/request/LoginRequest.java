/*
 * Builds the Login SOAP call from a user name, password and travel flag, and hands the reply to a
 * new PublicStringParser. The flag arrives as a boolean but is stored and sent as text, so the
 * body carries three string properties.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoginRequest implements Request {
	private PodinnActivity activity;
	private String userName;
	private String password;
	private String isTravel;

	public LoginRequest(PodinnActivity activity, String userName, String pwd, boolean isTravel) {
		this.activity = activity;
		this.userName = userName;
		this.password = pwd;
		// Converted once here: true becomes "1" and false becomes "0", so a caller passing true
		// sends IsTravel=1.
		this.isTravel = isTravel ? "1" : "0";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("userName", userName);
		soapObject.addProperty("password", password);
		// The key is IsTravel with a capital I, differing from the field name.
		soapObject.addProperty("IsTravel", isTravel);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Login";
	}

	@Override
	public Parser getParser() {
		return new PublicStringParser();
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
