/*
 * Activity that shows a hotel's basic details by adding one fragment, built from hotelDetailBean,
 * to the bookHotelFragmentLayout container.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.fragment.HotelDetailInfoFragment;
import com.lorlezo.android.fragment.HotelDetailInfoFragment_;

public class PodHotelNewDetailInfoActivity extends PodinnActivity {
	private static String logTag = PodHotelNewDetailInfoActivity.class
			.getName();

	HotelDetailBean hotelDetailBean;

	/**
	 * init 显示酒店基础信息
	 */
	void showDetailFragment() {
		Log.d(logTag, "initPodHotelDetailInfoActivity");
		FragmentManager fm = getSupportFragmentManager();
		// The tag check keeps a second fragment from being added when the fragment manager already
		// holds one, for example after the activity is recreated.
		if (fm.findFragmentByTag("hotelDetailInfoFragment") != null) {
			return;
		}
		HotelDetailInfoFragment fragment = HotelDetailInfoFragment_.builder().hotelDetailBean(hotelDetailBean).build();
		
		fm.beginTransaction().add(R.id.bookHotelFragmentLayout, fragment, "hotelDetailInfoFragment")
		.commit();
	}

}
