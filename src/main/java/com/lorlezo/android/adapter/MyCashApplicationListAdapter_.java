/*
 * Factory subclass reached through getInstance_, which calls a private constructor that stores the
 * context and then runs an initialize method that does nothing.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyCashApplicationListAdapter_ extends
		MyCashApplicationListAdapter {
	private Context context;

	public static MyCashApplicationListAdapter_ getInstance_(Context context) {
		return new MyCashApplicationListAdapter_(context);
	}

	private MyCashApplicationListAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
