/*
 * Factory subclass: the static create method calls a private constructor that stores the context
 * and runs an initialize method with no body.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyAlreadyCommentsListAdapter_ extends
		MyAlreadyCommentsListAdapter {
	private Context context;

	public static MyAlreadyCommentsListAdapter_ create(Context context) {
		return new MyAlreadyCommentsListAdapter_(context);

	}

	private MyAlreadyCommentsListAdapter_(Context context) {
		this.context = context;
		initialize();

	}

	private void initialize() {
		
	}
}
