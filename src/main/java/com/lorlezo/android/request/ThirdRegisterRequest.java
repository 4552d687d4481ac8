/*
 * Collects five strings (way, user id, mobile, e-mail, mobile code) and sends them to the
 * OtherLoginReg_2 SOAP method. The reply is read by PublicStringParser. Only the activity is
 * attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class ThirdRegisterRequest implements Request {

	private String way;

	private String userId;

	private String mobile;

	private String email;

	private String mobileCode;

	private PodinnActivity activity;

	/**
	 * Arguments arrive in the order way, userId, mobile, email, mobileCode; the order of the
	 * assignments in the body has no effect.
	 */
	public ThirdRegisterRequest(PodinnActivity activity, String way,
			String userId, String mobile, String email, String mobileCode) {
		this.mobileCode = mobileCode;
		this.activity = activity;
		this.way = way;
		this.userId = userId;
		this.mobile = mobile;
		this.email = email;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("way", way);
		// The userId field is sent as "user_id", the only property name in this class that differs
		// from its field, so renaming the field does not change the sent name.
		soapObject.addProperty("user_id", userId);
		soapObject.addProperty("mobile", mobile);
		soapObject.addProperty("email", email);
		soapObject.addProperty("mobileCode", mobileCode);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "OtherLoginReg_2";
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
