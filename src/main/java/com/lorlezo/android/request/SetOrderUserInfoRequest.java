/*
 * Submits three contact strings to the SetOrderUserInfo SOAP method. The values given to the
 * constructor become three properties, and SetOrderUserInfoParser handles the reply. Only the
 * activity is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetOrderUserInfoParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SetOrderUserInfoRequest implements Request {

	/**
	 * The three values are stored and sent as given; no checks are made on them here.
	 */
	private String inName, linkEmail, linkMobile;

	private PodinnActivity activity;

	public SetOrderUserInfoRequest(PodinnActivity activity, String inName,
			String linkEmail, String linkMobile) {
		this.inName = inName;
		this.linkEmail = linkEmail;
		this.linkMobile = linkMobile;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {

		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// Element names start with a capital letter (InName, LinkEmail, LinkMobile), unlike the
		// field names. Renaming a field leaves the sent name alone, but editing these strings
		// changes it.
		soapObject.addProperty("InName", inName);
		soapObject.addProperty("LinkEmail", linkEmail);
		soapObject.addProperty("LinkMobile", linkMobile);

		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SetOrderUserInfo";
	}

	@Override
	public Parser getParser() {
		return new SetOrderUserInfoParser();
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
