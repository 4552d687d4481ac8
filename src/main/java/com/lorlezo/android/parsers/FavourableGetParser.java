/*
 * Deserializes a JSON response with Gson into one FavourableAndCountsBean and exposes its data
 * list and count; both getters read result, so they work only after parse has run.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.FavourableAndCountsBean;
import com.lorlezo.android.beans.FavourableBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class FavourableGetParser extends Parser {

	private FavourableAndCountsBean result;

	@Override
	public Object parse(String response) {
		Gson gson = new Gson();
		result = gson.fromJson(response,
				new TypeToken<FavourableAndCountsBean>() {
				}.getType());
		return this;
	}

	public ArrayList<FavourableBean> getFavourables() {
		return result.getDatas();
	}

	public int getFavourablesCounts() {
		return result.getCount();
	}
}
