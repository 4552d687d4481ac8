/*
 * Factory subclass: create passes the context to a private constructor, which stores it and calls
 * an initialize method with no body.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyIntegralListAdapter_ extends MyIntegralListAdapter {
	private Context context;

	public static MyIntegralListAdapter_ create(Context context) {
		return new MyIntegralListAdapter_(context);
	}

	private MyIntegralListAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
