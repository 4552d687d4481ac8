package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.List;

public class MyIntegralListParser extends Parser {

	private MyIntegralBean bean;

	@Override
	public Object parse(String value) {
		Gson gson = new Gson();
		Type myType = new TypeToken<MyIntegralBean>() {
		}.getType();
		bean = gson.fromJson(value, myType);
		return this;
	}

	public List<MyIntegralBean.CardPointListBean> getCardPoStringList() {
		return bean.getCardPointList();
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

		Double amount = Double.parseDouble(getAmountIntegral());
		Double remain = Double.parseDouble(getRemainIntegral());

		return amount - remain;
	}
}
