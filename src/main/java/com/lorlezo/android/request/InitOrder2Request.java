/*
 * Submits the final order through InitOrder2: the caller fills a map and passes it with setMap,
 * and getSoapObject turns each map entry into one property. InitOrder2Parser reads the reply, and
 * no fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.InitOrder2Parser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 最后提交订单
 */
public class InitOrder2Request implements Request {

	private PodinnActivity activity;
	/**
	 * Only the reference is kept, so entries added to the map after setMap and before
	 * getSoapObject are still sent.
	 */
	private HashMap<String, String> map;

	public InitOrder2Request(PodinnActivity activity) {
		super();
		this.activity = activity;
	}

	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", this.getMethodName());
		// With no map set, the body holds only the method name rather than failing.
		if (map != null) {
			// HashMap iteration order is unspecified, so properties can be sent in any order; keys
			// a and b may appear as b then a.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				soapObject.addProperty(entry.getKey(), entry.getValue());
			}
		}

		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "InitOrder2";
	}

	@Override
	public Parser getParser() {
		return new InitOrder2Parser();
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
