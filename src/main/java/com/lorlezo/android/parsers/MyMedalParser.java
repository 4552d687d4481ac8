/*
 * Turns a JSON array into a list of MyMedalBean through Gson and a TypeToken carrying the generic
 * type; getBeans returns it, or null before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyMedalParser extends Parser {

	private ArrayList<MyMedalBean> medals;

	@Override
	public Object parse(String value) {

		Gson gson = new Gson();
		Type myType = new TypeToken<ArrayList<MyMedalBean>>() {
		}.getType();
		medals = gson.fromJson(value, myType);

		return this;
	}

	public ArrayList<MyMedalBean> getBeans() {
		return medals;
	}

}
