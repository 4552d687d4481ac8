/*
 * Requests the cities of one province from GetCities, passing the province code given at
 * construction as provinceCode. A new GetCitiesParser reads the reply, and getFragment always
 * returns null because only the activity is kept. This call differs from CitiesRequest, which
 * calls GetCitys and takes no province.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetCitiesParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetCitiesRequest implements Request {
	private PodinnActivity activity;
	private String provinceCode;

	public GetCitiesRequest(PodinnActivity activity, String provinceCode) {
		this.activity = activity;
		this.provinceCode = provinceCode;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("provinceCode", provinceCode);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetCities";
	}

	@Override
	public Parser getParser() {
		return new GetCitiesParser();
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
