/*
 * Edits one saved contact through the MyCommonUserEdit SOAP operation, sending its id, name,
 * mobile and email plus an empty sfz value. The reply is read with a new PublicStringParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class ModifyFavoritecontactRequest implements Request {

	private PodinnActivity activity;
	private String userName;
	private String mobile;
	private String email;
	private String id;

	/**
	 * Note the argument order id, userName, email, mobile; swapping the last two would send the
	 * email as mobile and the mobile as email.
	 */
	public ModifyFavoritecontactRequest(PodinnActivity activity, String id, String userName,
			String email, String mobile) {
		this.activity = activity;
		this.userName = userName;
		this.mobile = mobile;
		this.email = email;
		this.id = id;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("id", id);
		so.addProperty("userName", userName);
		so.addProperty("mobile", mobile);
		so.addProperty("email", email);
        // Always sent empty; no constructor argument feeds it.
        so.addProperty("sfz","");
		return so;
	}

	@Override
	public String getMethodName() {
		return "MyCommonUserEdit";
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
