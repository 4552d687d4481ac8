/*
 * Deletes a saved contact through the MyCommonUserDelete service method, sending the contact
 * identifier given at construction as the id property. A new PublicStringParser reads the outcome;
 * the LoginOut2 request uses the same parser type. getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class DeleteFavoritecontactRequest implements Request {

	private PodinnActivity activity;
	/**
	 * This value is sent as given and is not checked for null or empty.
	 */
	private String contactId;

	public DeleteFavoritecontactRequest(PodinnActivity activity,
			String contactId) {
		this.activity = activity;
		this.contactId = contactId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("id", contactId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCommonUserDelete";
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
		return null;
	}

}
