/*
 * Hosts the hot-events fragment in the bookHotelFragmentLayout container of a PodinnActivity.
 */
package com.lorlezo.android.activity;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.HotEventsFragment_;

/**
 * 热门活动
 */
public class PodHotelEventsActivity extends PodinnActivity {

	void showEventsFragment() {
		// The null check keeps repeated calls from adding a second fragment to the same container.
		if (getSupportFragmentManager().findFragmentById(R.id.bookHotelFragmentLayout) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.bookHotelFragmentLayout, HotEventsFragment_.builder().build(), "hotEventsFragment").commit();
		}
	}

}
