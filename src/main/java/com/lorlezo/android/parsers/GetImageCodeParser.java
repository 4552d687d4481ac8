/*
 * Stores the raw response unchanged as the image code and returns it from toString.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class GetImageCodeParser extends Parser {

	private String imageCode;

	@Override
	public Object parse(String response) throws Exception {
		this.imageCode = response;
		return this;
	}

	@Override
	public String toString() {
		return this.imageCode;
	}
}
