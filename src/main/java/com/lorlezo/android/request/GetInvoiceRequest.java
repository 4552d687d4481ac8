/*
 * Fetches one invoice by its id: the constructor stores the id, getSoapObject sends it as the
 * single invoiceId property of a GetInvoice call, and GetInvoiceParser reads the reply. No
 * fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetInvoiceParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetInvoiceRequest implements Request {

	private PodinnActivity activity;
	private String invoiceId;

	public GetInvoiceRequest(PodinnActivity activity, String invoiceId) {
		this.activity = activity;
		this.invoiceId = invoiceId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The id stays a string and is sent unchanged, so its format is checked by the service,
		// not here.
		soapObject.addProperty("invoiceId", invoiceId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetInvoice";
	}

	@Override
	public Parser getParser() {
		return new GetInvoiceParser();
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
