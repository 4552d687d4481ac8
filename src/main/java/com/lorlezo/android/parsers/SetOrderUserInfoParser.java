/*
 * Stores the reply string unparsed; toString hands it back as is and returns null before parse has
 * run.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 设置订单入住人信息解析
 */
public class SetOrderUserInfoParser extends Parser {

	private String response;

	@Override
	public Object parse(String response) throws Exception {
		this.response = response;
		return this;
	}

	@Override
	public String toString() {
		return response;
	}

}
