/*
 * Subclass of IntegralFormAdapter made through getInstance_, which stores the context; rebind
 * replaces it, and init_ does nothing.
 */
package com.lorlezo.android.member;

import android.content.Context;

public final class IntegralFormAdapter_ extends IntegralFormAdapter {
	private Context context_;

	private IntegralFormAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static IntegralFormAdapter_ getInstance_(Context context) {
		return new IntegralFormAdapter_(context);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	private void init_() {
	}

}
