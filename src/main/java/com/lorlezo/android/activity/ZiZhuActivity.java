/*
 * An activity that adds a FindFragment, built with ziZhu set to true, into the
 * bookHotelFragmentLayout container once its layout is in place.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.FindFragment;
import com.lorlezo.android.fragment.FindFragment_;

public class ZiZhuActivity extends PodinnActivity{
	
	/**
	 * Looking up the tag first stops a second copy from being added when this runs again, for
	 * example after the fragment manager has restored the fragment on re-creation.
	 */
	void addFindFragment() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentByTag("findFragment") != null) {
			return;
		}
		FindFragment fragment = FindFragment_.builder().ziZhu(true).build();
		fm.beginTransaction().add(R.id.bookHotelFragmentLayout, fragment, "findFragment").commit();
	}

}
