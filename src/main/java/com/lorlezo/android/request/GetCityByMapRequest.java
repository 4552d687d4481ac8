/*
 * Looks up a city through GetCityByMap, sending the map string given at construction as the map
 * property. A new GetCityByMapParser reads the reply, and the activity and fragment passed in are
 * returned unchanged by their getters. The map value is stored and sent without checking or
 * reformatting, so callers must supply it already in the form the service takes.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetCityByMapParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetCityByMapRequest implements Request {
	private PodinnActivity activity;
	private String map;

	private BaseFragment fragment;

	public GetCityByMapRequest(PodinnActivity activity, String map, BaseFragment fragment) {
		this.activity = activity;
		this.map = map;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("map", map);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetCityByMap";
	}

	@Override
	public Parser getParser() {
		return new GetCityByMapParser();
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
