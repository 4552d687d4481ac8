/*
 * Generated subclass that the @Bean injection creates through getInstance_. It stores the context,
 * and rebind swaps that context; init_ has no work to do.
 */
package com.lorlezo.android.myInfo;

import android.content.Context;

public final class MoreSettingListAdapter_ extends MoreSettingListAdapter
{
	private Context context_;

	private MoreSettingListAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static MoreSettingListAdapter_ getInstance_(Context context) {
		return new MoreSettingListAdapter_(context);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	private void init_() {}
}
