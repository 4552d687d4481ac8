/*
 * Stores the response text as is; getResult and toString both return that same string, which stays
 * null until parse runs.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class InitOrderDetaileByOrderParser extends Parser {

	private String result;

	@Override
	public Object parse(String value) throws Exception {	
		this.result = value;
		return this;
	}
	
	public String getResult() {
		return result;
	}

	@Override
	public String toString()
	{
		return result;	
	}
}
