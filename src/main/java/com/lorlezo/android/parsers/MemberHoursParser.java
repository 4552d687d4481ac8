/*
 * Reads a JSON envelope with keys Result, resultCode and resultMsg, then lets Gson map the Result
 * string into an ExchangeBean. getCount and getListMemberParttime read from that bean.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.ExchangeBean;
import com.lorlezo.android.beans.MemberParttimeBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberHoursParser extends Parser {

	private String result;
	private String resultCode;
	private String resultMsg;
	private ExchangeBean bean;

	@Override
	public Object parse(String value) {
		try {
			JSONObject obj = new JSONObject(value);
			result = obj.getString("Result");
			// Keys are case-sensitive: Result is capitalized, the other two are not. A missing key
			// throws JSONException, which is printed, leaving the later fields unset.
			resultCode = obj.getString("resultCode");
			resultMsg = obj.getString("resultMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Gson gson = new Gson();
		Type myType = new TypeToken<ExchangeBean>() {
		}.getType();
		// If Result was not read, result is null, Gson returns null, and getCount then throws
		// NullPointerException.
		bean = gson.fromJson(result, myType);

		return this;
	}

	public int getCount() {
		return bean.getTotalRows();
	}

	public List<MemberParttimeBean> getListMemberParttime() {
		return bean.getListMemberParttime();
	}

	public ExchangeBean getBean() {
		return bean;
	}

	public String getResult() {
		return result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public String getResultCode() {
		return resultCode;
	}
}
