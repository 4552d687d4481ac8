/*
 * Stores the response as raw text for toString to return; null before parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class MemberParforPriceParser extends Parser {
	private String text = null;
	
	@Override
	public Object parse(String text) {
		this.text = text;
		return this;
	}
	
	@Override
	public String toString()
	{
		return text;
	}

}
