/*
 * Describes a call to the LoadHotelCommentList SOAP operation that sends no parameters at all. The
 * body is only the operation element, and the reply goes to a new LoadHotelCommentListParser. Only
 * the activity is carried; getFragment is fixed at null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.LoadHotelCommentListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class LoadHotelCommentListRequest implements Request{
	private PodinnActivity activity;

	public LoadHotelCommentListRequest(PodinnActivity activity) {
		this.activity = activity;
	}
	@Override
	public SoapObject getSoapObject() {
		// No addProperty calls follow, so no hotel or paging key is sent.
		SoapObject so  = new SoapObject(
				"http://tempuri.org/", getMethodName());
		return so;
	}

	@Override
	public String getMethodName() {
		return "LoadHotelCommentList";
	}

	@Override
	public Parser getParser() {
		return new LoadHotelCommentListParser();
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
