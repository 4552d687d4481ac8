/*
 * Deserializes a JSON array into a list of FindBean with Gson, read through getFindList once parse
 * returns.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.FindBean;
import com.lorlezo.android.webservice.Parser;

import java.util.List;

public class DiscoveryParser extends Parser {

	private List<FindBean> findList;

	@Override
	public Object parse(String response) throws Exception {
		// The anonymous TypeToken keeps the FindBean element type; an empty response leaves
		// findList null.
		findList = new Gson().fromJson(response,
				new TypeToken<List<FindBean>>() {
				}.getType());
		return this;
	}

	public List<FindBean> getFindList() {
		return findList;
	}

}
