/*
 * Wraps a single voucher number in a SetHotelVoucher SOAP call whose reply goes to
 * SetHotelVoucherParser. The activity is returned to the caller through getActivity, and no
 * fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SetHotelVoucherParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SetHotelVoucherRequest implements Request {

	private String no;
	private PodinnActivity activity;

	public SetHotelVoucherRequest(PodinnActivity activity, String no) {
		this.no = no;
		this.activity = activity;
	}

	@Override
	public SoapObject getSoapObject() {

		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// The number is sent unchanged under the element name "no".
		soapObject.addProperty("no", no);

		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "SetHotelVoucher";
	}

	@Override
	public Parser getParser() {
		// A new parser object is created on each call, so no parse state is shared between
		// replies.
		return new SetHotelVoucherParser();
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
