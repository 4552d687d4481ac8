/*
 * Describes one ModifyPassword SOAP call that sends the old password, the new password and its
 * confirmation. The reply is read by PublicStringParser, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 修改密码请求
 */
public class ModifyPasswordRequest implements Request {
	private PodinnActivity activity;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	public ModifyPasswordRequest(PodinnActivity activity, String oldPassword, String newPassword, String confirmPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("oldPassword", oldPassword);
		soapObject.addProperty("newPassword", newPassword);
		// All three values are sent as given. Whether the new password and the confirmation match
		// is not checked in this class.
		soapObject.addProperty("confirmPassword", confirmPassword);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "ModifyPassword";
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
