/*
 * Subclass of WebSkippingWay that supplies its injected fields. getInstance_ builds a new instance
 * on each call, and init_ fills location, loginState, loginSkippingWay and context from one
 * Context; rebind repeats that for a new Context, replacing all four.
 */
package com.lorlezo.android.foundation;

import android.content.Context;

import com.lorlezo.android.location.MyLocation_;
import com.lorlezo.android.login.LoginSkippingWay_;
import com.lorlezo.android.login.LoginState_;

public final class WebSkippingWay_ extends WebSkippingWay
{
	private Context context_;

	private WebSkippingWay_(Context context) {
		context_ = context;
		init_();
	}

	public static WebSkippingWay_ getInstance_(Context context) {
		return new WebSkippingWay_(context);
	}

	private void init_() {
		location = MyLocation_.getInstance_(context_);
		loginState = LoginState_.getInstance_(context_);
		loginSkippingWay = LoginSkippingWay_.getInstance_(context_);
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
