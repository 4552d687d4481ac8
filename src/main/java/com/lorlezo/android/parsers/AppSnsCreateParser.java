/*
 * Stores the raw response without parsing; callers get it back through toString.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 发表信息解析
 * 
 *
 */
public class AppSnsCreateParser extends Parser {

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
