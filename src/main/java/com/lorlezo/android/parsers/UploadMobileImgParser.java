/*
 * Saves the reply from parse without processing it; toString gives that same string back, or null
 * if parse never ran.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 上传头像解析，返回头像地址
 */
public class UploadMobileImgParser extends Parser {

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
