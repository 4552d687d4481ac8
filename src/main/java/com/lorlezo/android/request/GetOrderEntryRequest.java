/*
 * Requests order entry data with a body that holds only the GetOrderEntry method name; the reply
 * goes to an OrderEntryParser, and no fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.OrderEntryParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetOrderEntryRequest implements Request {

	private PodinnActivity activity;

	public GetOrderEntryRequest(PodinnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", this.getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetOrderEntry";
	}

	@Override
	public Parser getParser() {
		// A new parser is made on each call with the fixed argument 0; how 0 is used is decided
		// inside OrderEntryParser.
		return new OrderEntryParser(0);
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
