/*
 * Turns a JSON array response into a list of AppFunBean with Gson. Parse keeps the list and
 * returns the parser, so callers read it through getBeans.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class AppFunParser extends Parser {

	private ArrayList<AppFunBean> beans;

	@Override
	public Object parse(String response) {
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// AppFunBean items rather than maps; an empty response leaves beans null.
		beans = new Gson().fromJson(response, new TypeToken<ArrayList<AppFunBean>>() {
		}.getType());
		return this;
	}

	public ArrayList<AppFunBean> getBeans() {
		return beans;
	}

}
