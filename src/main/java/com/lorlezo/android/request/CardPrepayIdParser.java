/*
 * Stores the input text unchanged on parse and returns this object, and toString gives that text
 * back, or null before any parse.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.webservice.Parser;

public class CardPrepayIdParser extends Parser {
	
	private String result;

	@Override
	public Object parse(String json) throws Exception {
		result = json;
		return this;
	}

	@Override
	public String toString() {
		return result;
	}

}
