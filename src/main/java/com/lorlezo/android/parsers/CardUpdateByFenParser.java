/*
 * Deserializes one JSON object into a CardUpdateOrderBean through Gson; parse returns the parser,
 * and getBean gives the result.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.CardUpdateOrderBean;
import com.lorlezo.android.webservice.Parser;

/**
 * 点卡升级根据金额获取升级充值明细解析
 * 
 *
 */
public class CardUpdateByFenParser extends Parser {

	private CardUpdateOrderBean bean;

	@Override
	public Object parse(String response) throws Exception {
		bean = new Gson().fromJson(response, new TypeToken<CardUpdateOrderBean>() {
		}.getType());
		return this;
	}

	public CardUpdateOrderBean getBean() {
		return bean;
	}

}
