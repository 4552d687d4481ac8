/*
 * Stores the reply unparsed; callers read it as plain text through toString after parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 关注或取消用户关注解析
 * 
 *
 */
public class AppMemberFocusDoParser extends Parser {

	private String response;

	@Override
	public Object parse(String response) throws Exception {
		this.response = response;
		return this;
	}

	@Override
	public String toString() {
		return response;
	}

}
