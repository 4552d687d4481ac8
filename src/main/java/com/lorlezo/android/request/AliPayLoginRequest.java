/*
 * Wraps one authorization code in the SOAP call AliPayLogin and sends its reply to
 * AliPayLoginParser. The request is bound to an activity and has no fragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AliPayLoginParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AliPayLoginRequest implements Request{
	private PodinnActivity activity;
	private String authCode;
	
	public AliPayLoginRequest(PodinnActivity activity,String authCode) {
		this.activity = activity;
		this.authCode = authCode;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The constructor's second argument becomes the authCode property unchanged. The key is
		// spelled authCode, unlike the capitalised keys used by some other requests here.
		rpc.addProperty("authCode",authCode);	
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AliPayLogin";
	}

	@Override
	public Parser getParser() {
		return new AliPayLoginParser();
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
