/*
 * Names the GetHelps operation and supplies a HelpParser for its reply; getSoapObject returns null
 * rather than a body, and no fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.HelpParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class HelpRequest implements Request {

	private PodinnActivity activity;

	public HelpRequest(PodinnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {
		// No request body is built; callers get null from this method.
		return null;
	}

	@Override
	public String getMethodName() {
		return "GetHelps";
	}

	@Override
	public Parser getParser() {
		return new HelpParser();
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
