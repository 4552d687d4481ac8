/*
 * Turns a JSON array into a list of UpdateCardBean with Gson, read through getCardBeanList after
 * parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.UpdateCardBean;
import com.lorlezo.android.webservice.Parser;

import java.util.List;

/**
 * 点卡升级选择列表解析
 * 
 *
 */
public class CardUpdateJudgeParser extends Parser {

	private List<UpdateCardBean> cardBeans;

	@Override
	public Object parse(String response) {
		// The TypeToken keeps the List element type, so each entry becomes an UpdateCardBean.
		cardBeans = new Gson().fromJson(response, new TypeToken<List<UpdateCardBean>>() {
		}.getType());
		return this;
	}

	public List<UpdateCardBean> getCardBeanList() {
		return cardBeans;
	}

}
