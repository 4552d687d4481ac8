/*
 * Builds the SOAP call for the GetMobileAd service method with four properties: adType, a fixed
 * dataType of json, city and from. Callers may change adType, city and from through setters.
 * getSoapObject reads the fields at the moment it is called, so setters must run before it for
 * their values to be sent. The request also returns a new BannerParser, along with the activity
 * and fragment given at construction.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.BannerParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class BannerRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;
	/**
	 * Without a setter call, adType is sent as 32 and city and from are sent as empty strings.
	 */
	private String adType="32";
	private String city="";
	private String from="";
	
	public BannerRequest(PodinnActivity activity,BaseFragment fragment){
		this.activity=activity;
		this.fragment = fragment;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFrom(String from) {
		this.from = from;
	}


	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject=new SoapObject("http://tempuri.org/",getMethodName());
		soapObject.addProperty("adType", adType);
		soapObject.addProperty("dataType", "json");
		soapObject.addProperty("city", city);
		soapObject.addProperty("from", from);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetMobileAd";
	}

	@Override
	public Parser getParser() {
		return new BannerParser();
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
