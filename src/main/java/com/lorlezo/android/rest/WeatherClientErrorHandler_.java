/*
 * Factory subclass of the logging error handler: each getInstance_ call builds a new instance that
 * holds the given Context, and init does nothing.
 */
package com.lorlezo.android.rest;

import android.content.Context;

public final class WeatherClientErrorHandler_ extends WeatherClientErrorHandler {
    private Context context;

    private WeatherClientErrorHandler_(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

    public static WeatherClientErrorHandler_ getInstance_(Context context) {
        return new WeatherClientErrorHandler_(context);
    }
}
