/*
 * Maps the whole JSON reply onto a single MyCashApplicationFullBean with Gson.
 * getMyCashApplicationBeans returns that one bean, not a list, and null before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyCashApplicationFullBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;

public class MyCashApplicationListParser extends Parser {

	private MyCashApplicationFullBean bean;

	@Override
	public Object parse(String value) {
		Gson gson = new Gson();
		Type myType = new TypeToken<MyCashApplicationFullBean>() {
		}.getType();
		bean = gson.fromJson(value, myType);
		return this;
	}

	public MyCashApplicationFullBean getMyCashApplicationBeans() {
		return bean;
	}

}
