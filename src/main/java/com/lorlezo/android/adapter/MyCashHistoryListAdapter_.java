/*
 * Factory subclass: getInstance_ builds it through a private constructor that stores the context
 * and runs an empty initialize.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyCashHistoryListAdapter_ extends
		MyCashHistoryListAdapter {
	private Context context;

	public static MyCashHistoryListAdapter_ getInstance_(Context context) {
		return new MyCashHistoryListAdapter_(context);
	}

	private MyCashHistoryListAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
