/*
 * Creates a stored-value card recharge order through the GetAliPayOrder SOAP operation, marked by
 * type LECHONG. The card number, card type id and amount are spliced as text into a small
 * orders/order XML document that travels as the single xml property. The reply is read by a new
 * AliPayOrderParser.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AliPayOrderParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class MemberCardReChargeRequest implements Request {
	private PodinnActivity activity;
	private String orderMoney = null;
	private String cardNo = null;
	private String cardTypeId = null;

	public MemberCardReChargeRequest(PodinnActivity activity, String cardNo,
			String cardTypeId, String orderMoney) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardTypeId = cardTypeId;
		this.orderMoney = orderMoney;

	}

	@Override
	public SoapObject getSoapObject() {
		String _orderMoney = orderMoney;
		String _cardNo = cardNo;
		String _cardTypeId = cardTypeId;
		SoapObject so = new SoapObject("http://tempuri.org/", getMethodName());
		// GetAliPayOrder is also used by MemberCardUpdateRequest; this type value is what sets the
		// two calls apart in the body.
		so.addProperty("type", "LECHONG");
		// Values are inserted verbatim, so an amount of "100" gives <orderMoney>100</orderMoney>,
		// and a null field turns into the text null through string concatenation.
		so.addProperty(
				"xml",
				"<orders>"
						+ "<order>"
						+ "<orderTitle>示例酒店储值卡充值(移动平台)</orderTitle>"
						+ "<orderBody>示例</orderBody>" + "<orderMoney>"
						+ _orderMoney + "</orderMoney>" + "<cardNo>" + _cardNo
						+ "</cardNo>" + "<cardTypeId>" + _cardTypeId
						+ "</cardTypeId>" + "</order>" + "</orders>"
						);
		return so;
	}

	@Override
	public String getMethodName() {
		return "GetAliPayOrder";
	}

	@Override
	public Parser getParser() {
		return new AliPayOrderParser();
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
