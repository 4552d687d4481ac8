/*
 * Builds the SOAP call AliPayAccessToken, which takes no parameters, and names ThirdPartyParser as
 * the reader of its reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.ThirdPartyParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AliPayAccessTokenRequest implements Request {

	private PodinnActivity activity;
	
	public AliPayAccessTokenRequest(PodinnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public SoapObject getSoapObject() {
		// Each call returns a new SoapObject in the fixed namespace that holds only the method
		// name, because no properties are added.
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AliPayAccessToken";
	}

	@Override
	public Parser getParser() {
		return new ThirdPartyParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		// No fragment is linked to this request, so callers always receive null here.
		return null;
	}
}
