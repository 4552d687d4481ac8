/*
 * Describes the SOAP call AppFun, which takes no parameters, with AppFunParser reading the reply.
 * The activity and fragment given to the constructor are kept and handed back unchanged by
 * getActivity and getFragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppFunParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppFunRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	public AppFunRequest(PodinnActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		// No properties are set, so the envelope carries only the method name in the fixed
		// namespace.
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppFun";
	}

	@Override
	public Parser getParser() {
		return new AppFunParser();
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
