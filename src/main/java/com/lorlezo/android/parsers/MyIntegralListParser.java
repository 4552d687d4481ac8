/*
 * Accepts two JSON shapes. An array, which the field comment ties to queries by date, fills
 * integrals and leaves bean as an empty MyIntegralBean. An object becomes bean itself, and
 * integrals keeps its earlier contents. The other getters read point figures from bean.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyIntegralListParser extends Parser {

	private MyIntegralBean bean;
	// 按日期查询时返回的是积分记录数组
	private ArrayList<MyIntegralBean> integrals = new ArrayList<MyIntegralBean>();

	@Override
	public Object parse(String value) {
		Gson gson = new Gson();
		// trim lets leading whitespace through, so " [ ... ]" still counts as an array.
		if (value.trim().startsWith("[")) {
			integrals = gson.fromJson(value, new TypeToken<ArrayList<MyIntegralBean>>() {
			}.getType());
			// Gives the getters a non-null bean after an array reply.
			bean = new MyIntegralBean();
			return this;
		}
		Type myType = new TypeToken<MyIntegralBean>() {
		}.getType();
		bean = gson.fromJson(value, myType);
		return this;
	}

	public List<MyIntegralBean.CardPointListBean> getCardPoStringList() {
		return bean.getCardPointList();
	}

	public ArrayList<MyIntegralBean> getIntegrals() {
		return integrals;
	}

	public int getCount() {
		return bean.getTotalRows();
	}

	public String getRemainIntegral() {
		return bean.getPointBalance();
	}

	public String getAmountIntegral() {
		return bean.getPointCharge();
	}

	public double getConsumeIntegral() {

		// Example: charge "500" and balance "120" give 380.0; a non-numeric value throws
		// NumberFormatException and a null one throws NullPointerException.
		Double amount = Double.parseDouble(getAmountIntegral());
		Double remain = Double.parseDouble(getRemainIntegral());

		return amount - remain;
	}
}
