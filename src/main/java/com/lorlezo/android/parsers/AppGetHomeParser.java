/*
 * Deserializes one JSON object into an AppZCardBean with Gson; the bean stays in place until the
 * next parse call replaces it.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.webservice.Parser;

public class AppGetHomeParser extends Parser {

	private AppZCardBean bean;

	@Override
	public Object parse(String response) {
		bean = new Gson().fromJson(response, new TypeToken<AppZCardBean>() {
		}.getType());
		return this;
	}

	public AppZCardBean getBean() {
		return bean;
	}

}
