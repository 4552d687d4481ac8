/*
 * Fetches a page of saved contacts from MyCommonUserList, sending pageIndex, pageSize and a
 * dataType of xml. The page size starts at 10 and can be changed with setPageSize before the
 * SoapObject is built. A new FavoritecontactsParser reads the reply, and getFragment always
 * returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.FavoritecontactsParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class FavoritecontactsRequest implements Request {

	private PodinnActivity activity;
	private String pageIndex;
	private String pageSize = "10";

	public FavoritecontactsRequest(PodinnActivity activity, String pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("pageSize", pageSize);
		// This request sends xml here, where most other requests in this package send json.
		soapObject.addProperty("dataType", "xml");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "MyCommonUserList";
	}

	@Override
	public Parser getParser() {
		return new FavoritecontactsParser();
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
