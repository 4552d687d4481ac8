/*
 * Keeps the reply as plain text; toString returns it, or null if parse never ran.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class MyCashLeftParser extends Parser {

	private String text;

	@Override
	public Object parse(String text) throws Exception {
		
		//此条请求无需特殊的业务逻辑处理
		this.text = text;
		return this;
	}
	
	@Override
	public String toString()
	{
		return text;	
	}
}
