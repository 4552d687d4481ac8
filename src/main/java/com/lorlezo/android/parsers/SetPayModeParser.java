/*
 * Keeps the raw reply from parse and returns it from toString; nothing is interpreted or checked
 * here.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 设置支付方式解析
 */
public class SetPayModeParser extends Parser {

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
