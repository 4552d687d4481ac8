/*
 * Factory subclass whose create method keeps the context and calls an empty initialize before
 * returning the adapter.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MoreListAdapter_ extends MoreListAdapter {
	private Context context;

	public static MoreListAdapter_ create(Context context) {
		return new MoreListAdapter_(context);
	}

	private MoreListAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
