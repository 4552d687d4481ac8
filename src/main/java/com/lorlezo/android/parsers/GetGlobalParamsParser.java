/*
 * Deserializes a JSON array into an ArrayList of GlobalParamsBean with Gson, using a TypeToken so
 * the element type survives erasure; getGlobalParamsBeans returns null before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.GlobalParamsBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class GetGlobalParamsParser extends Parser {

	private ArrayList<GlobalParamsBean> globalParamsBeans;

	@Override
	public Object parse(String response) {
		Gson gson = new Gson();
		globalParamsBeans = gson.fromJson(response,
				new TypeToken<ArrayList<GlobalParamsBean>>() {
				}.getType());
		return this;
	}

	public ArrayList<GlobalParamsBean> getGlobalParamsBeans() {
		return globalParamsBeans;
	}

}
