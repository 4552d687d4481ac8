/*
 * Deserializes the JSON reply with Gson into a ByCardOrderBean that getBean returns; the bean
 * stays null until parse runs, and malformed JSON makes parse throw.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.ByCardOrderBean;
import com.lorlezo.android.webservice.Parser;

/**
 * 会员卡升级下单解析
 */
public class SetCardUpdateParser extends Parser {

	private ByCardOrderBean bean;

	@Override
	public Object parse(String response) throws Exception {
		bean = new Gson().fromJson(response, new TypeToken<ByCardOrderBean>() {
		}.getType());
		return this;
	}

	public ByCardOrderBean getBean() {
		return bean;
	}

}
