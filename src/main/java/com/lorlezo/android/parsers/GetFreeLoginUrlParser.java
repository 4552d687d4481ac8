/*
 * Keeps the raw response text as the login URL and returns it from toString, with no parsing.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class GetFreeLoginUrlParser extends Parser {

	private String loginUrl;

	@Override
	public Object parse(String response) throws Exception {
		this.loginUrl = response;
		return this;
	}

	@Override
	public String toString() {
		return this.loginUrl;
	}
}
