/*
 * Requests one page of the AppMemberGetMyFocusList list and parses the reply with
 * AppMemberGetMyFocusListParser. The caller chooses the page, the type and the MF_ID value, while
 * the page size stays fixed.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AppMemberGetMyFocusListParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AppMemberGetMyFocusListRequest implements Request {

	private PodinnActivity activity;
	
	private BaseFragment fragment;
	
	/**
	 * The page size is always 15, since no constructor argument or setter changes it.
	 */
	private String pageSize = "15";
	
	/**
	 * The constructor replaces these empty defaults, so a null argument takes the place of the
	 * empty string.
	 */
	private String pageIndex = "";
	
	private String type = "";
	
	private String mfId = "";
	
	public AppMemberGetMyFocusListRequest(PodinnActivity activity, String pageIndex, String type,String mfId, BaseFragment fragment) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.type = type;
		this.mfId = mfId;
		this.fragment = fragment;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		rpc.addProperty("type", type);
		rpc.addProperty("pageIndex", pageIndex);
		rpc.addProperty("pageSize", pageSize);
		// The mfId field is sent under the key MF_ID. It comes after type, pageIndex and pageSize,
		// and the constant dataType json is added last.
		rpc.addProperty("MF_ID", mfId);
		rpc.addProperty("dataType", "json");
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AppMemberGetMyFocusList";
	}

	@Override
	public Parser getParser() {
		return new AppMemberGetMyFocusListParser();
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
