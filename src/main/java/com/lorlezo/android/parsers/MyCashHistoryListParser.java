/*
 * Reads a reply shaped as balance|[json array]. Text before the first pipe is kept as remainCash,
 * and Gson maps the array starting at the first '[' into MyCashHistoryBean entries.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyCashHistoryBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyCashHistoryListParser extends Parser {

	private ArrayList<MyCashHistoryBean> histories;
	private String remainCash;

	@Override
	public Object parse(String value) {

		// Example: "12.50|[]" yields "12.50" and an empty history list; a reply without '|' throws
		// StringIndexOutOfBoundsException.
		remainCash = value.substring(0, value.indexOf("|"));
		String result = value.substring(value.indexOf("["));

		Gson gson = new Gson();
		Type myType = new TypeToken<ArrayList<MyCashHistoryBean>>() {
		}.getType();
		histories = gson.fromJson(result, myType);

		return this;
	}

	public ArrayList<MyCashHistoryBean> getCashHistoryBeans() {
		return histories;
	}

	public String getRemainCash() {
		return remainCash;
	}

}
