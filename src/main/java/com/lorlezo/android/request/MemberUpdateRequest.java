/*
 * Sends a member profile update through the MG_MemberUpdate SOAP operation. Name, id number, id
 * type, phone and email come from the constructor, and five other profile fields are always sent
 * as empty strings. The reply is parsed by a new MemberUpdategetParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MemberUpdategetParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MemberUpdateRequest implements Request {
	private PodinnActivity activity;
	private String name;
	private String email;
	private String tel;
	private String idNum;
	/**
	 * Kept as an int and passed to addProperty as an integer, unlike the string fields.
	 */
	private int idType;

	public MemberUpdateRequest(
			PodinnActivity activity, String name, String email, int idType, String idNum, String tel) {
		this.activity = activity;
		this.name = name;
		this.email = email;
		this.idType = idType;
		this.idNum = idNum;
		this.tel = tel;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		so.addProperty("PM_NAME", name);
		so.addProperty("PM_ID_NUM", idNum);
		so.addProperty("PM_IDNUM_TYPE", idType);
		so.addProperty("PM_TEL", tel);
		// These five keys are sent empty on every call, so this request cannot set them; changing
		// them needs new constructor parameters.
		so.addProperty("PM_ADDRESS", "");
		so.addProperty("PM_SEX", "");
		so.addProperty("PM_JOB", "");
		so.addProperty("PM_IN_MONEY", "");
		so.addProperty("PM_HOW_KNOW", "");
		// email uses a lowercase key with no PM_ prefix.
		so.addProperty("email", email);
		return so;
	}

	@Override
	public String getMethodName() {
		return "MG_MemberUpdate";
	}

	@Override
	public Parser getParser() {
		return new MemberUpdategetParser();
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
