package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.HotelListFragment2;
import com.lorlezo.android.fragment.HotelListFragment2_;

public class PodHotelListActivity extends PodinnActivity {

	boolean hourlyOnly;
	boolean freeWifi;
	boolean hasParking;
	boolean hasPromotion;
	boolean guaranteedOnly;
	boolean favoritesOnly;
	String brand;
	String area;
	String checkInDate = "";
	String checkOutDate = "";
	String sortKey = "";
	String keyword = "";
	String minPrice = "0";
	String maxPrice = "0";

	void showHotelList() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentByTag("hotel_list_fragment") != null) {
			return;
		}
		HotelListFragment2 f = HotelListFragment2_.builder().isNight(hourlyOnly)
				.isHour(freeWifi).isEqualCity(hasParking).locationSuccess(hasPromotion).brand(checkInDate)
				.fun(checkOutDate).area(sortKey).areaType(keyword)
				.isDistance(favoritesOnly).plorder(minPrice).porder(maxPrice)
				.isCanUseMobileTime(guaranteedOnly).httpId(brand).httpName(area).build();
		fm.beginTransaction().add(R.id.hotelListFragmentLayout, f, "hotel_list_fragment").commit();
	}
}
