/*
 * Loads a page of FavourableGet results filtered by type and smallType. It sends type, smallType,
 * pageIndex, pageSize and dataType json in that order. Every value except pageSize comes from the
 * constructor. pageSize stays at 15 because this class has no setter for it. A new
 * FavourableGetParser reads each reply, and getFragment returns the fragment given at
 * construction.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.FavourableGetParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class FavourableGetRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	private String pageIndex;
	private String pageSize = "15";
	private String type;
	private String smallType;
	/**
	 * Each argument is stored as given; none is checked for null.
	 */
	public FavourableGetRequest(PodinnActivity activity,	String pageIndex,String type,String smallType,BaseFragment fragment) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.type= type;
		this.smallType= smallType;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("type", type);
		soapObject.addProperty("smallType", smallType);
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("pageSize", pageSize);
		soapObject.addProperty("dataType", "json");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "FavourableGet";
	}

	@Override
	public Parser getParser() {
		return new FavourableGetParser();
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
