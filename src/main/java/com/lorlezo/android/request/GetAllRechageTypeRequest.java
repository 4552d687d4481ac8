/*
 * Calls the service method whose name is held in MethodName.GET_ALL_RECHAGE_TYPE, with no
 * properties, and parses the reply with a new GetAllRechageTypeParser. Each constructor sets only
 * one of activity and fragment and leaves the other null. So getActivity returns null for a
 * request built from a fragment, and getFragment returns null for one built from an activity.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.constants.MethodName;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetAllRechageTypeParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetAllRechageTypeRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;

	public GetAllRechageTypeRequest(PodinnActivity activity) {
		this.activity = activity;
	}

	public GetAllRechageTypeRequest(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// The name is read from the shared MethodName constants instead of a literal, so editing
		// that constant changes this call.
		return MethodName.GET_ALL_RECHAGE_TYPE;
	}

	@Override
	public Parser getParser() {
		return new GetAllRechageTypeParser();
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
