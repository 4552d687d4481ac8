/*
 * Passes a voucher number and type to the setVoucher SOAP method and returns a new
 * SetVoucherParser for the answer. getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetVoucherParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 选择礼券支付
 * 
 */
public class SetVoucherRequest implements Request {

	private String voucherNo;
	private String voucherType;
	private PodinnActivity activity;

	public SetVoucherRequest(PodinnActivity activity, String voucherNo,
			String voucherType) {
		this.activity = activity;
		this.voucherNo = voucherNo;
		this.voucherType = voucherType;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// Both values are copied unchanged into properties named voucherNo and voucherType, in
		// that order.
		soapObject.addProperty("voucherNo", voucherNo);
		soapObject.addProperty("voucherType", voucherType);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// Lowercase first letter, as in setSelfPrice; the SoapObject takes this exact name.
		return "setVoucher";
	}

	@Override
	public Parser getParser() {
		return new SetVoucherParser();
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
