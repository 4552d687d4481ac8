/*
 * A Baidu map fragment that reports page start and end to Umeng analytics on resume and pause.
 */
package com.lorlezo.android.fragment;

import com.baidu.mapapi.map.SupportMapFragment;
import com.lorlezo.android.tools.MyLocationNew;
import com.umeng.analytics.MobclickAgent;

public class HotelListMapFragmentNew extends SupportMapFragment {
	
	/**
	 * Set in HotelListMapFragmentNew_.init_ during onCreate.
	 */
	MyLocationNew myLocation;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HotelListMapFragmentNew");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HotelListMapFragmentNew");
	}

	void initMap() {
		
	}
}
