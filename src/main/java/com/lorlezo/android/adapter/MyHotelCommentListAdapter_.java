/*
 * Factory subclass: create calls a private constructor that stores the context and then runs
 * initialize, which has no body.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyHotelCommentListAdapter_ extends MyHotelCommentListAdapter {
	private Context context;

	public static MyHotelCommentListAdapter_ create(Context context) {
		return new MyHotelCommentListAdapter_(context);

	}

	private MyHotelCommentListAdapter_(Context context) {
		this.context = context;
		initialize();

	}

	private void initialize() {
		
	}
}
