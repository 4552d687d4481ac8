/*
 * Factory subclass: create builds an instance through a private constructor that keeps the context
 * and runs an empty initialize step.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MobileRechargeGridAdapter_ extends MobileRechargeGridAdapter {
	private Context context;

	public static MobileRechargeGridAdapter_ create(Context context) {
		return new MobileRechargeGridAdapter_(context);
	}

	private MobileRechargeGridAdapter_(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
	}
}
