/*
 * Keeps the reply as plain text, with no parsing; toString returns it once parse has run.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 点击还分获取积分解析
 *
 */
public class AppLoginFenGetParser extends Parser {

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
