/*
 * Keeps the reply text as is; toString returns it, and it is null before parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 评论解析
 * 
 *
 */
public class AppSnsAddReplayParser extends Parser {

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
