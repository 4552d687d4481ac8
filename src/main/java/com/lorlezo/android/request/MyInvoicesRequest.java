/*
 * Calls the MyInvoices SOAP operation with an empty body and parses the reply with a new
 * MyInvoicesParser. Only the calling activity is kept, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyInvoicesParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MyInvoicesRequest implements Request {

	private PodinnActivity activity;

	public MyInvoicesRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		// No properties are added, so the request carries only the operation element.
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		return so;
	}

	@Override
	public String getMethodName() {
		return "MyInvoices";
	}

	@Override
	public Parser getParser() {
		return new MyInvoicesParser();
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
