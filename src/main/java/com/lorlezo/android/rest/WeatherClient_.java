/*
 * Implements the weather client on Spring's RestTemplate, with Gson as the only message converter.
 * fetchWeather expands the city and token into a fixed pm2_5 query on the base address set in the
 * constructor. It then deserializes the response body into a list of weather beans. If a handler
 * has been set through setRestErrorHandler, REST exceptions go to it and the call returns null;
 * otherwise they propagate to the caller.
 */
package com.lorlezo.android.rest;

import android.content.Context;

import com.lorlezo.android.beans.WeatherBean;
import com.lorlezo.android.rest.java.util.ArrayList_WeatherBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class WeatherClient_ implements WeatherClient {
	private RestTemplate restTemplate;
	private String baseUrl;
	private RestErrorHandler errorHandler;

	public WeatherClient_(Context context) {
		baseUrl = "http://www.pm25.in";
		restTemplate = new RestTemplate();
		// The default converters are cleared first, so Gson is the only converter left to read
		// responses.
		clearUnknownMessageConverters();
		restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	@Override
	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.errorHandler = restErrorHandler;
	}

	@Override
	public ArrayList<WeatherBean> fetchWeather(String city, String token) {
		ArrayList<WeatherBean> _resultValue = null;
		try {
			HashMap<String, Object> _urlVariables = new HashMap<String, Object>();
			_urlVariables.put("city", city);
			_urlVariables.put("token", token);
			// A concrete non-generic subclass is passed instead of ArrayList, because erasure
			// would otherwise hide the WeatherBean element type from Gson at runtime.
			_resultValue = restTemplate
					.exchange(
							baseUrl
									+ "/api/querys/pm2_5.json?city={city}&token={token}&stations=no",
							HttpMethod.GET, null, ArrayList_WeatherBean.class,
							_urlVariables).getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler != null) {
				errorHandler.onRestClientExceptionThrown(e);
			} else {
				throw e;
			}
		}
		return _resultValue;
	}

	private void clearUnknownMessageConverters() {
		restTemplate.getMessageConverters().clear();
	}
}
