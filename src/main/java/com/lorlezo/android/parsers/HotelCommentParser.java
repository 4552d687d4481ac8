package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class HotelCommentParser extends Parser {

	private String comment;
	
	/**
	 * Stores the raw response. toString hands it back and returns null before parse.
	 */
	@Override
	public Object parse(String response) throws Exception {
		this.comment = response;
		return this;
	}

	@Override
	public String toString() {
		return this.comment;
	}
}
