/*
 * Turns the JSON reply into a RechageOrderBean through Gson and exposes it via getBean; parse
 * returns the parser itself, so callers read the bean from it.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.RechageOrderBean;
import com.lorlezo.android.webservice.Parser;

/**
 * 手机充值下单解析
 */
public class SetRechageOrderParser extends Parser {

	private RechageOrderBean bean;

	@Override
	public Object parse(String response) throws Exception {
		bean = new Gson().fromJson(response, new TypeToken<RechageOrderBean>() {
		}.getType());
		return this;
	}

	public RechageOrderBean getBean() {
		return bean;
	}

}
