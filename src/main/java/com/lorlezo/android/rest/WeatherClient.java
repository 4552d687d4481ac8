/*
 * Contract for a REST client that fetches a city's weather list, with a pluggable error handler.
 */
package com.lorlezo.android.rest;

import com.lorlezo.android.beans.WeatherBean;

import java.util.ArrayList;

import org.androidannotations.api.rest.RestClientErrorHandling;

public interface WeatherClient extends RestClientErrorHandling {

	ArrayList<WeatherBean> fetchWeather(String city, String token);
}
