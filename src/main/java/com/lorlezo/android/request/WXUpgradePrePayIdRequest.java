/*
 * Builds a WxUnipay call of type "UPCARD". Its XML holds only a card number and a card type id,
 * with no amount element. The reply is parsed by WXPayPrepayIdParser, the same parser the order
 * payment request uses.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.WXPayPrepayIdParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 微信支付升级
 * 
 */
public class WXUpgradePrePayIdRequest implements Request {
	// 充值卡卡号
	private String cardNo = null;
	// 充值卡类型ID
	private String cardTypeId = null;
	private PodinnActivity activity;

	/**
	 * The null field defaults are always overwritten with whatever the caller passes, including
	 * null.
	 */
	public WXUpgradePrePayIdRequest(PodinnActivity activity, String cardNo,
			String cardTPyeId) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTPyeId;
	}

	@Override
	public SoapObject getSoapObject() {
		String cardNo = this.cardNo;
		String cardTypeId = this.cardTypeId;
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("type", "UPCARD");
		// Concatenated with no separators: card "C1" and type "3" give
		// <orders><order><cardNo>C1</cardNo><cardTypeId>3</cardTypeId></order></orders>. A null
		// value becomes the text "null".
		soapObject.addProperty("xml", "<orders><order>"
				+ "<cardNo>" + cardNo + "</cardNo>" + "<cardTypeId>"
				+ cardTypeId + "</cardTypeId></order></orders>");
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
