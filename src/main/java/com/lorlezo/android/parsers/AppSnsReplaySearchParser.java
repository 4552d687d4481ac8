/*
 * Reads a JSON object carrying a page of replies plus a count into one SnsReplayAndCountsBean
 * through Gson. The list getter and the count getter both read through that single wrapper.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.SnsReplayAndCountsBean;
import com.lorlezo.android.beans.SnsReplayBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

/**
 * 查询评论或者回复列表解析
 * 
 *
 */
public class AppSnsReplaySearchParser extends Parser {

	private SnsReplayAndCountsBean replayAndCounts;

	@Override
	public Object parse(String response) {
		replayAndCounts = new Gson().fromJson(response, new TypeToken<SnsReplayAndCountsBean>() {
		}.getType());
		return this;
	}

	/**
	 * Needs a parse call that produced a non-null wrapper first, since the list and count come
	 * from replayAndCounts.
	 */
	public ArrayList<SnsReplayBean> getSnsReplays() {
		return replayAndCounts.getDatas();
	}

	public int getSnsReplaysCounts() {
		return replayAndCounts.getCount();
	}

}
