/*
 * Deserializes a JSON response into a MemberCardDetailBean with Gson. Each getter goes through
 * getResult(), so parse must run first and the result object must be present; getCount returns its
 * totalRows and getStoreValueRecords returns its record list.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MemberCardDetailBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class GetMemberCardParser extends Parser {

	private MemberCardDetailBean memberCard;

	@Override
	public Object parse(String response) {
		Gson gson = new Gson();
		memberCard = gson.fromJson(response,
				new TypeToken<MemberCardDetailBean>() {
				}.getType());
		return this;
	}

	public int getCount() {
		return memberCard.getResult().getTotalRows();
	}

	public ArrayList<MemberCardDetailBean.ResultBean.StoreValueRecordsBean> getStoreValueRecords() {
		return memberCard.getResult().getStoreValueRecords();
	}

	public MemberCardDetailBean.ResultBean getBean() {
		return memberCard.getResult();
	}

}
