/*
 * Deserializes a JSON object holding a list of content items and their count into one
 * SnsContentAndCountsBean with Gson. The two getters split that wrapper into the list and the
 * total.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.SnsContentAndCountsBean;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

/**
 * 查询信息内容列表
 * 
 *
 */
public class AppSnsSearchParser extends Parser {

	private SnsContentAndCountsBean contentAndCounts;

	@Override
	public Object parse(String response) {
		contentAndCounts = new Gson().fromJson(response, new TypeToken<SnsContentAndCountsBean>() {
		}.getType());
		return this;
	}

	/**
	 * Reads through contentAndCounts, so it needs a parse call that produced a non-null wrapper
	 * first.
	 */
	public ArrayList<SnsContentBean> getSnsContents() {
		return contentAndCounts.getDatas();
	}

	public int getSnsContentsCounts() {
		return contentAndCounts.getCount();
	}

}
