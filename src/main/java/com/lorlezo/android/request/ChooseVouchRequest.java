/*
 * Calls the LoadVoucherWithMoney service method with dataType set to json and nothing else. The
 * request therefore depends only on the activity passed in. Each getParser call returns a new
 * LoadVoucherWithMoneyParser, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadVoucherWithMoneyParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class ChooseVouchRequest implements Request {
	private PodinnActivity activity;

	public ChooseVouchRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// This is the only property; the caller supplies no values for this call.
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "LoadVoucherWithMoney";
	}

	@Override
	public Parser getParser() {
		return new LoadVoucherWithMoneyParser();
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
