/*
 * Sends an order payment call to the WxUnipay SOAP method. getSoapObject sends the fixed type
 * "ORDER" plus a small XML document built from the title, amount and order number, and
 * WXPayPrepayIdParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.WXPayPrepayIdParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class WXPayPrepayIdRequest implements Request {

	private String orderNo = null;
	// 金钱
	private String orderMoney = null;
	// 订单标题
	private String orderTitle;

	private PodinnActivity activity;

	public WXPayPrepayIdRequest(PodinnActivity activity, String orderTitle,
			String orderNo, String orderMoney) {
		this.activity = activity;
		this.orderTitle = orderTitle;
		this.orderNo = orderNo;
		this.orderMoney = orderMoney;
	}

	@Override
	public SoapObject getSoapObject() {
		// These locals copy the fields; the body sent is the same as if the fields were read
		// directly.
		String orderTitle = this.orderTitle;
		String orderMoney = this.orderMoney;
		String orderNo = this.orderNo;

		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// The recharge and upgrade requests call the same WxUnipay method with different type
		// values.
		soapObject.addProperty("type", "ORDER");
		// Built by plain concatenation: title "A", money "10" and number "N1" give
		// <orders><order><orderTitle>A</orderTitle><orderMoney>10</orderMoney><OrderNo>N1</OrderNo></order></orders>.
		// The number tag is OrderNo with a capital O, unlike the other tags, and a null field
		// appears as the text "null".
		soapObject
				.addProperty(
						"xml",
						"<orders>"
								+ "<order>"
								+ "<orderTitle>"
								+ orderTitle
								+ "</orderTitle>"
								+ "<orderMoney>"
								+ orderMoney
								+ "</orderMoney>"
								+ "<OrderNo>"
								+ orderNo
								+ "</OrderNo>"
								+ "</order>"
								+ "</orders>");
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "WxUnipay";
	}

	@Override
	public Parser getParser() {
		return new WXPayPrepayIdParser();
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
