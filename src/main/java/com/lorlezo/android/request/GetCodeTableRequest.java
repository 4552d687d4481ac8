/*
 * Builds the SOAP call that asks the web service for one fixed code table and supplies
 * GetCodeTableParser for the reply; no fragment is attached, so results go back to the activity
 * alone.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetCodeTableParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetCodeTableRequest implements Request {

	private PodinnActivity activity;

	public GetCodeTableRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The table name is a constant, so every instance asks for the same table.
		soapObject.addProperty("CodeTableName", "CD_HOTEL_PEN_DEST");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetCodeTable";
	}

	@Override
	public Parser getParser() {
		return new GetCodeTableParser();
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
