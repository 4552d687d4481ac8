/*
 * Sends new values for SM_NICK and SM_SIGN to the SOAP call AppUpdateMember and reads the outcome
 * with AppUpdateMemberParser. The issuing activity and fragment are kept.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppUpdateMemberParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppUpdateMemberRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String nickname;
	private String sign;
	/**
	 * nickname maps to SM_NICK and sign maps to SM_SIGN. getSoapObject adds both on every call, so
	 * this request cannot send one without the other.
	 */
	public AppUpdateMemberRequest(PodinnActivity activity, String nickname, String sign, BaseFragment fragment) {
		this.activity = activity;
		this.nickname = nickname;
		this.sign = sign;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		rpc.addProperty("SM_NICK", nickname);
		rpc.addProperty("SM_SIGN", sign);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppUpdateMember";
	}

	@Override
	public Parser getParser() {
		return new AppUpdateMemberParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}

}
