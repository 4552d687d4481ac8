/*
 * Stores the raw response; callers read it back through toString after parse returns this parser.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class AliPayOrderParser extends Parser {

	private String response;

	@Override
	public Object parse(String response) {
		this.response = response;
		return this;
	}

	@Override
	public String toString() {
		return response;
	}

}
