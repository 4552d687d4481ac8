package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.SelectListItem;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Converts a JSON array into SelectListItem objects through Gson. The TypeToken subclass carries
 * the element type past erasure; getItems returns null until parse runs.
 */
public class LoadSelfPrice2Parser extends Parser {

	private ArrayList<SelectListItem> items;


	@Override
	public Object parse(String value) {
		Gson gson = new Gson();
		Type myType = new TypeToken<ArrayList<SelectListItem>>() {
		}.getType();
		items = gson.fromJson(value, myType);

		return this;
	}

	public ArrayList<SelectListItem> getItems() {
		return items;
	}
	
}
