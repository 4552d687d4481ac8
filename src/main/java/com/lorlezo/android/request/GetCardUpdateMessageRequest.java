/*
 * Sends the card number and card type to the service method named by
 * MethodName.GET_CARD_UPDATE_MESSAGE, without a dataType property. A CardUpdateJudgeParser reads
 * the reply, the same parser type the CardUpdateJudge request uses, so both replies go through the
 * same parsing. getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.constants.MethodName;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.CardUpdateJudgeParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class GetCardUpdateMessageRequest implements Request {
	private PodinnActivity activity;
	private String cardNo;
	private String cardType;

	public GetCardUpdateMessageRequest(PodinnActivity activity, String cardNo,
			String cardType) {
		this.activity = activity;
		this.cardNo = cardNo;
		this.cardType = cardType;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/",
				getMethodName());
		// cardNo is added before cardType, the same order used by the other card requests.
		soapObject.addProperty("cardNo", cardNo);
		soapObject.addProperty("cardType", cardType);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		return MethodName.GET_CARD_UPDATE_MESSAGE;
	}

	@Override
	public Parser getParser() {
		return new CardUpdateJudgeParser();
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
