/*
 * Wraps the LoginOut2 service method as a request with no properties, whose reply is read by a
 * PublicStringParser. The constructor that takes only an activity leaves fragment null, so
 * getFragment returns null for requests built that way.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class CanceledRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	public CanceledRequest(PodinnActivity activity,BaseFragment fragment)
	{
		this.activity=activity;
		this.fragment = fragment;
	}
	public CanceledRequest(PodinnActivity activity) {
		this.activity=activity;
	}
	@Override
	public SoapObject getSoapObject() {
		// A new object is built on every call, and no arguments are added, so the service receives
		// only the method element.
		SoapObject soapObject=new SoapObject("http://tempuri.org/",getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoginOut2";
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
		return fragment;
	} 

}
