/*
 * Factory subclass: create passes the context to a private constructor that stores it and runs an
 * empty initialize.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyFreedomAdapter_ extends MyFreedomAdapter {
	private Context context;

	public static MyFreedomAdapter_ create(Context context) {
		return new MyFreedomAdapter_(context);
	}

	private MyFreedomAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
