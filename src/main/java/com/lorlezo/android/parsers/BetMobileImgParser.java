/*
 * Keeps the response text as is; toString returns it, and it is null until parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class BetMobileImgParser extends Parser {

	private String response = null;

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
