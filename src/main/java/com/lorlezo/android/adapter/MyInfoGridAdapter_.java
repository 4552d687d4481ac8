/*
 * Factory subclass whose getInstance_ builds it through a private constructor that stores the
 * context and runs an empty initialize.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyInfoGridAdapter_ extends
		MyInfoGridAdapter {
	private Context context;

	public static MyInfoGridAdapter_ getInstance_(Context context) {
		return new MyInfoGridAdapter_(context);
	}

	private MyInfoGridAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
