/*
 * Error handler that logs each REST client exception's string form under the "devlog" tag and does
 * not rethrow it.
 */
package com.lorlezo.android.rest;

import android.util.Log;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;

public class WeatherClientErrorHandler implements RestErrorHandler {

	@Override
	public void onRestClientExceptionThrown(NestedRuntimeException e) {
		Log.e("devlog",e.toString());
	}

}
