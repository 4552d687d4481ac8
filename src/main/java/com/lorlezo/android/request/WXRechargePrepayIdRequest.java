/*
 * Builds a WxUnipay SOAP call of type "LECHONG". Its XML carries a fixed title and body, the
 * amount, the card number and the card type id. The reply goes to CardPrepayIdParser, not the
 * parser the order payment request uses.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.CardPrepayIdParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 向服务器发送的微信订单requset
 * 
 */
public class WXRechargePrepayIdRequest implements Request {

	// 充值卡卡号
	private String cardNo = null;
	// 充值卡类型ID
	private String cardTypeId = null;
	// 金钱
	private String orderMoney = null;

	private PodinnActivity activity;

	/**
	 * The third argument is stored in cardTypeId and sent under that name.
	 */
	public WXRechargePrepayIdRequest(PodinnActivity activity, String cardNo,
			String cardTpyeId, String orderMoney) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTpyeId;
		this.orderMoney = orderMoney;
	}

	@Override
	public SoapObject getSoapObject() {
		String orderMoney = this.orderMoney;
		String cardNo = this.cardNo;
		String cardTypeId = this.cardTypeId;
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		soapObject.addProperty("type", "LECHONG");
		// Elements appear in the order orderTitle, orderBody, orderMoney, cardNo, cardTypeId. The
		// title and body are literal text, so only the last three vary. For example, money "100",
		// card "C1" and type "2" end the order with
		// <orderMoney>100</orderMoney><cardNo>C1</cardNo><cardTypeId>2</cardTypeId>, and a null
		// field is written as "null".
		soapObject
				.addProperty(
						"xml",
						"<orders>"
								+ "<order>"
								+ "<orderTitle>"
								+ "布丁酒店储值卡充值(移动平台)"
								+ "</orderTitle>"
								+ "<orderBody>"
								+ "布丁"
								+ "</orderBody>"
								+ "<orderMoney>"
								+ orderMoney
								+ "</orderMoney>"
								+ "<cardNo>"
								+ cardNo
								+ "</cardNo>"
								+ "<cardTypeId>"
								+ cardTypeId
								+ "</cardTypeId>"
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
		return new CardPrepayIdParser();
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
