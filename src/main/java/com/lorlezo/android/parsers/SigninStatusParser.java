/*
 * Reads the sign-in JSON object. A missing isSingin key yields false and a missing points key
 * yields "", while text that is not a JSON object makes parse throw.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

import org.json.JSONObject;

/**
 * 今日签到状态解析，返回 {"isSingin":true,"points":"10"}
 */
public class SigninStatusParser extends Parser {

	private boolean isSingin;
	private String points;

	@Override
	public Object parse(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		isSingin = json.optBoolean("isSingin");
		points = json.optString("points");
		return this;
	}

	public boolean getIsSingin() {
		return isSingin;
	}

	public String getPoints() {
		return points;
	}

}
