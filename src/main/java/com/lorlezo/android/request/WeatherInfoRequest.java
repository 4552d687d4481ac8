/*
 * Sends a city id to the Weather SOAP method and parses the reply with WeatherParser. The activity
 * and fragment given to the constructor are returned through getActivity and getFragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.WeatherParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class WeatherInfoRequest implements Request {

	private PodinnActivity activity;
	private BaseFragment fragment;
	private String cityId;

	/**
	 * Takes arguments in the order activity, cityId, fragment; the fragment is handed back
	 * unchanged by getFragment.
	 */
	public WeatherInfoRequest(PodinnActivity activity, String cityId,
			BaseFragment fragment) {
		this.activity = activity;
		this.cityId = cityId;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// The id is sent unchanged as a string under the element name "cityId".
		soapObject.addProperty("cityId", cityId);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "Weather";
	}

	@Override
	public Parser getParser() {
		return new WeatherParser();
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
