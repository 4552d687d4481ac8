/*
 * Pages through hotel comments via GetHotelCommentList, sending pageIndex, pageSize, HotelID and
 * isMy in that order. The two constructors fill different fields. The three-argument one sets isMy
 * and leaves hotelId and fragment null. The four-argument one sets hotelId and fragment and leaves
 * isMy null. All four properties are added in every case, so any unset field is passed to
 * addProperty as null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.EvalationInformationParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class EvalationInformationRequest implements Request {
	private PodinnActivity activity;
	private String pageIndex;
	/**
	 * The default is 15 per page; setPageSize must be called before getSoapObject for a different
	 * size to be sent.
	 */
	private String pageSize = "15";
	private String hotelId;
	private String isMy;
	private BaseFragment fragment;

	public EvalationInformationRequest(PodinnActivity activity,
			String pageIndex, String isMy) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.isMy = isMy;
	}

	public EvalationInformationRequest(PodinnActivity activity,
			String pageIndex, String hotelId, BaseFragment fragment) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.hotelId = hotelId;
		this.fragment = fragment;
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
		soapObject.addProperty("HotelID", hotelId);
		soapObject.addProperty("isMy", isMy);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetHotelCommentList";
	}

	@Override
	public Parser getParser() {
		return new EvalationInformationParser();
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
