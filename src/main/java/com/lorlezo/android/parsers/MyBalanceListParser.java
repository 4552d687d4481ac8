/*
 * Splits a reply of the form amount|[json array]. The text before the first pipe becomes
 * remainMoney, and Gson maps the array from the first '[' into MyBalanceBean objects.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyBalanceBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyBalanceListParser extends Parser {

	private ArrayList<MyBalanceBean> balances;
	private String remainMoney;

	@Override
	public Object parse(String value) {

		// Example: "86.00|[{...}]" gives "86.00" here and "[{...}]" below. Without a '|' or '[',
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		remainMoney = value.substring(0, value.indexOf("|"));
		String result = value.substring(value.indexOf("["));

		Gson gson = new Gson();
		Type myType = new TypeToken<ArrayList<MyBalanceBean>>() {
		}.getType();
		balances = gson.fromJson(result, myType);

		return this;
	}

	public ArrayList<MyBalanceBean> getBalances() {
		return balances;
	}

	public String getRemainMoney() {
		return remainMoney;
	}

}
