/*
 * Deserializes one JSON object into a CheckNewUserResult through Gson; getBeans returns that
 * single object, not a list.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.CheckNewUserResult;
import com.lorlezo.android.webservice.Parser;

/**
 * 首次注册检查失败提示结果，Json格式解析器
 * 
 *
 */
public class CheckNewUserParserJsonParser extends Parser {

	private CheckNewUserResult bean;

	@Override
	public Object parse(String response) {
		bean = new Gson().fromJson(response,
				new TypeToken<CheckNewUserResult>() {
				}.getType());
		return this;
	}

	public CheckNewUserResult getBeans() {
		return bean;
	}

}
