/*
 * Saves the reply text as received; toString returns it, null until parse is called.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class MyCashApplicationNewParser extends Parser {

	private String text;

	@Override
	public Object parse(String text) throws Exception {
		this.text = text;
		return this;
	}
	
	@Override
	public String toString()
	{
		return text;	
	}

}
