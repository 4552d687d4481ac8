/*
 * Sends an image string supplied by the caller to the UploadMobileImg SOAP method.
 * UploadMobileImgParser reads the reply, and the fragment given to the constructor is passed back
 * through getFragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class UploadMobileImgRequest implements Request {
	private PodinnActivity activity;
	private BaseFragment fragment;

	private String base64Img;

	/**
	 * The fragment is the last argument, after the image string. The string is placed in the body
	 * whole, so its length sets the size of the request.
	 */
	public UploadMobileImgRequest(PodinnActivity activity, String base64Img,
			BaseFragment fragment) {
		this.activity = activity;
		this.base64Img = base64Img;
		this.fragment = fragment;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("base64Img", base64Img);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "UploadMobileImg";
	}

	@Override
	public Parser getParser() {
		return new UploadMobileImgParser();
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
