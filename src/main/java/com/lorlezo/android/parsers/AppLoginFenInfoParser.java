/*
 * Deserializes a single JSON object into a TodayFenInfoBean through Gson; parse returns this
 * parser, and getBean hands back the result.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.TodayFenInfoBean;
import com.lorlezo.android.webservice.Parser;

public class AppLoginFenInfoParser extends Parser {

	private TodayFenInfoBean bean;

	@Override
	public Object parse(String response) {
		bean = new Gson().fromJson(response, new TypeToken<TodayFenInfoBean>() {
		}.getType());
		return this;
	}

	public TodayFenInfoBean getBean() {
		return bean;
	}

}
