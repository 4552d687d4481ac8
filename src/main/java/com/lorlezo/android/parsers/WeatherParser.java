/*
 * Maps the JSON reply onto a WeatherInfoBean using Gson; getWeatherInfoBean returns null until
 * parse has run, and invalid JSON makes parse throw.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.WeatherInfoBean;
import com.lorlezo.android.webservice.Parser;

/**
 * 天气解析
 */
public class WeatherParser extends Parser {

	private WeatherInfoBean bean;

	@Override
	public Object parse(String response) throws Exception {
		bean = new Gson().fromJson(response, new TypeToken<WeatherInfoBean>() {
		}.getType());
		return this;
	}

	public WeatherInfoBean getWeatherInfoBean() {
		return bean;
	}

}
