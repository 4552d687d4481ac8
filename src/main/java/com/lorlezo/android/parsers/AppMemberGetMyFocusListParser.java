/*
 * Deserializes a JSON object holding a focus list and its count into one wrapper bean with Gson.
 * The two getters then split that wrapper into the list and the total.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.SnsMemberFocusAndCountsBean;
import com.lorlezo.android.beans.SnsMemberFocusBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

/**
 * 获取用户所有关注的人的列表
 * 
 *
 */
public class AppMemberGetMyFocusListParser extends Parser {

	private SnsMemberFocusAndCountsBean focusAndCounts;

	@Override
	public Object parse(String response) {
		focusAndCounts = new Gson().fromJson(response, new TypeToken<SnsMemberFocusAndCountsBean>() {
		}.getType());
		return this;
	}

	/**
	 * Both getters read through focusAndCounts, so each needs a parse call that produced a
	 * non-null wrapper first.
	 */
	public ArrayList<SnsMemberFocusBean> getSnsMemberFocuses() {
		return focusAndCounts.getDatas();
	}

	public int getSnsMemberFocusesCounts() {
		return focusAndCounts.getCount();
	}

}
