/*
 * Turns a JSON array of banners into an ArrayList of BannerBean with Gson.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.BannerBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class BannerParser extends Parser {

	private ArrayList<BannerBean> banners;

	@Override
	public Object parse(String response) {
		// The TypeToken subclass keeps the generic BannerBean element type; an empty response
		// leaves banners null.
		banners = new Gson().fromJson(response, new TypeToken<ArrayList<BannerBean>>() {
		}.getType());
		return this;
	}

	public ArrayList<BannerBean> getBanners() {
		return banners;
	}

}
