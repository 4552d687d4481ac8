/*
 * Sends an identity number to the CheckNewUser service under the property name sfz, together with
 * dataType json. A new CheckNewUserParserJsonParser parses the response, and getFragment always
 * returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.CheckNewUserParserJsonParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class CheckNewUserRequest implements Request {
	private PodinnActivity activity;
	/**
	 * The constructor always overwrites this empty default, so a null argument is stored as null
	 * rather than as an empty string.
	 */
	private String idNumber="";
	public CheckNewUserRequest(PodinnActivity activity,String idNumber)
	{
		this.activity=activity;
		this.idNumber=idNumber;
	}
	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject=new SoapObject("http://tempuri.org/",getMethodName());
		soapObject.addProperty("sfz", idNumber);
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "CheckNewUser";
	}

	@Override
	public Parser getParser() {
		return new CheckNewUserParserJsonParser();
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
