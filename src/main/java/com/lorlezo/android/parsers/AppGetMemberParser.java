/*
 * Maps one JSON object onto an SnsMemberBean through Gson; getBean returns it, and it is null
 * before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.SnsMemberBean;
import com.lorlezo.android.webservice.Parser;

public class AppGetMemberParser extends Parser {

	private SnsMemberBean bean;

	@Override
	public Object parse(String response) {
		bean = new Gson().fromJson(response, new TypeToken<SnsMemberBean>() {
		}.getType());
		return this;
	}

	public SnsMemberBean getBean() {
		return bean;
	}

}
