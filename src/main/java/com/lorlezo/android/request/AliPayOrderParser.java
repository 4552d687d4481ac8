/*
 * Keeps the input string verbatim as its parse result and returns itself, so toString yields that
 * string.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.webservice.Parser;

public class AliPayOrderParser extends  Parser{
	
	private String result;

	@Override
	public Object parse(String data) {
		result = data;
		return this;
	}

	@Override
	public String toString() {
		return result;
	}
	
	
	
}
