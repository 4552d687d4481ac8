/*
 * Holds the reply text exactly as received, and toString returns it so callers can interpret it
 * themselves.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 积分合并解析
 */
public class UnionFenParser extends Parser {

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
