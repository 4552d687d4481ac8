/*
 * Factory subclass: create returns a new instance built by a private constructor that stores the
 * context and runs an empty initialize.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyCardListAdapter_ extends MyCardListAdapter {
	private Context context;

	public static MyCardListAdapter_ create(Context context) {
		return new MyCardListAdapter_(context);
	}

	private MyCardListAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
