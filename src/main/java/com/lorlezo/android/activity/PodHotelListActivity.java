/*
 * Hosts the hotel list: the mode and filter fields are passed into a HotelListFragment2 that is
 * added only once, under a fixed tag.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.HotelListFragment2;
import com.lorlezo.android.fragment.HotelListFragment2_;

public class PodHotelListActivity extends PodinnActivity {

	boolean isNight;
	boolean isHour;
	boolean isEqualCity;
	boolean isLocationSuccess;
	boolean isCanUseMobileTime;
	boolean isDistance;
	String httpId;
	String httpName;
	String brand = "";
	String fun = "";
	String area = "";
	String areaType = "";
	String plorder = "0";
	String porder = "0";

	void showHotelList() {
		FragmentManager fm = getSupportFragmentManager();
		// A fragment already registered under this tag, for example after the activity is
		// recreated, means the list exists, so a repeat call adds nothing.
		if (fm.findFragmentByTag("hotel_list_fragment") != null) {
			return;
		}
		// Copies every current mode, filter, sort and link field into the builder, so the fields
		// must be set before this call to take effect.
		HotelListFragment2 f = HotelListFragment2_.builder().isNight(isNight)
				.isHour(isHour).isEqualCity(isEqualCity).locationSuccess(isLocationSuccess).brand(brand)
				.fun(fun).area(area).areaType(areaType)
				.isDistance(isDistance).plorder(plorder).porder(porder)
				.isCanUseMobileTime(isCanUseMobileTime).httpId(httpId).httpName(httpName).build();
		fm.beginTransaction().add(R.id.hotelListFragmentLayout, f, "hotel_list_fragment").commit();
	}
}
