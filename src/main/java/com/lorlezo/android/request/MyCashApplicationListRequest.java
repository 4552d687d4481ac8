/*
 * Pages through cash applications with the MyCashApplication SOAP operation, asking for json with
 * a caller-given page index and a fixed page size of 100, optionally scoped to one card. The reply
 * goes to a new MyCashApplicationListParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyCashApplicationListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MyCashApplicationListRequest implements Request {
	private PodinnActivity activity;
	private String pageIndex;
	private String cardNo;
	private String cardTypeId;

	/**
	 * Leaves cardNo and cardTypeId null; getSoapObject still adds both keys with those null
	 * values.
	 */
	public MyCashApplicationListRequest(PodinnActivity activity, String pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	public MyCashApplicationListRequest(PodinnActivity activity, String pageIndex, String cardNo, String cardTypeId) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.cardNo = cardNo;
		this.cardTypeId = cardTypeId;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("dataType", "json");
		so.addProperty("pageIndex", pageIndex);
		// Fixed at 100 rows per page; pageIndex arrives as text and is not checked here.
		so.addProperty("pageSize", "100");
		so.addProperty("cardNo", cardNo);
		// The key is cardTypeID with uppercase ID, unlike the field name.
		so.addProperty("cardTypeID", cardTypeId);
		return so;
	}

	@Override
	public String getMethodName() {
		return "MyCashApplication";
	}

	@Override
	public Parser getParser() {
		return new MyCashApplicationListParser();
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
