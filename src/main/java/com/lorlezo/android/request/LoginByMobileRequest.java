/*
 * Describes one LoginByMobile SOAP call that sends a mobile number and a verification code, with
 * the reply read by LoginByMobileParser. getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoginByMobileParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 手机验证码登录请求
 */
public class LoginByMobileRequest implements Request {
	private PodinnActivity activity;
	private String mobileCode;
	private String mobile;

	/**
	 * The constructor takes the code before the mobile number, but getSoapObject adds mobile
	 * first. A caller that mixes up the order sends each value under the other's key.
	 */
	public LoginByMobileRequest(PodinnActivity activity, String mobileCode, String mobile) {
		this.activity = activity;
		this.mobileCode = mobileCode;
		this.mobile = mobile;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		soapObject.addProperty("mobile", mobile);
		soapObject.addProperty("mobileCode", mobileCode);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoginByMobile";
	}

	@Override
	public Parser getParser() {
		return new LoginByMobileParser();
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
