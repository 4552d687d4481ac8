package com.lorlezo.android.myInfo;

import android.content.Context;

public final class MoreSettingListAdapter_ extends MoreSettingListAdapter
{
	private Context context_;
	private Object rootFragment_;

	private MoreSettingListAdapter_(Context context) {
		context_ = context;
		init_();
	}

	private MoreSettingListAdapter_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static MoreSettingListAdapter_ getInstance_(Context context) {
		return new MoreSettingListAdapter_(context);
	}

	public static MoreSettingListAdapter_ getInstance_(Context context, Object rootFragment) {
		return new MoreSettingListAdapter_(context, rootFragment);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	private void init_() {}
}
