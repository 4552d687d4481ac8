/*
 * Builds the SOAP call ApplyInvoice from a map of invoice fields, packing eleven named values into
 * a nested applyInfo object, and reads the reply with ApplyInvoiceParser. The map is held by
 * reference and read only when getSoapObject runs, so entries changed after construction still
 * appear in the request. The request has no fragment.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.ApplyInvoiceParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import java.util.HashMap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ApplyInvoiceRequest implements Request {
	private PodinnActivity activity;
	/**
	 * The keys read are IsEInvoice, Title, RecipientName, RecipientMobile, PostCode,
	 * RecipientAddress, PostWay, LvyunMemberCardId, LvyunMemberCardNo, InvoiceAmount and
	 * RechargeOrderNo. Any other entries in the map are ignored.
	 */
	private HashMap<String, String> invoiceFields ;
	public ApplyInvoiceRequest(PodinnActivity activity, HashMap<String,String> invoiceFields) {
		this.activity = activity;
		this.invoiceFields = invoiceFields;
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		// The inner object is created with the no-argument constructor and gets its name only
		// through the PropertyInfo below.
		SoapObject applyInfo = new SoapObject();
		// HashMap.get returns null for an absent key, so a missing field is still added, with a
		// null value. A null map throws NullPointerException here rather than at construction.
		applyInfo.addProperty("IsEInvoice",invoiceFields.get("IsEInvoice"));
		applyInfo.addProperty("Title",invoiceFields.get("Title"));
		applyInfo.addProperty("RecipientName",invoiceFields.get("RecipientName"));
		applyInfo.addProperty("RecipientMobile",invoiceFields.get("RecipientMobile"));
		applyInfo.addProperty("PostCode",invoiceFields.get("PostCode"));
		applyInfo.addProperty("RecipientAddress",invoiceFields.get("RecipientAddress"));
		applyInfo.addProperty("PostWay",invoiceFields.get("PostWay"));
		applyInfo.addProperty("LvyunMemberCardId",invoiceFields.get("LvyunMemberCardId"));
		applyInfo.addProperty("LvyunMemberCardNo",invoiceFields.get("LvyunMemberCardNo"));
		applyInfo.addProperty("InvoiceAmount",invoiceFields.get("InvoiceAmount"));
		applyInfo.addProperty("RechargeOrderNo",invoiceFields.get("RechargeOrderNo"));
		// Wrapping the inner object in a PropertyInfo named applyInfo makes all eleven fields
		// arrive as one applyInfo parameter of the call.
		PropertyInfo mappingInfo = new PropertyInfo();
	    mappingInfo.setName("applyInfo");
	    mappingInfo.setValue(applyInfo);
	    rpc.addProperty(mappingInfo);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "ApplyInvoice";
	}

	@Override
	public Parser getParser() {
		return new ApplyInvoiceParser();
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
