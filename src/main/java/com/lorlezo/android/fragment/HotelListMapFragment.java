/*
 * Reports page start and end to Umeng analytics and can move a Baidu map to a fixed point.
 */
package com.lorlezo.android.fragment;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew;
import com.umeng.analytics.MobclickAgent;

public class HotelListMapFragment extends BaseFragment {
	private static final LatLng BEIJING_CENTER = new LatLng(39.945, 116.404);
	
	MyLocationNew myLocation;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HotelListMapFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HotelListMapFragment");
	}

	/**
	 * Finds the SupportMapFragment with id map through this fragment's own FragmentManager, not a
	 * child manager, and recenters its map on BEIJING_CENTER. That map fragment must already be
	 * added there.
	 */
	void centerMap() {
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(BEIJING_CENTER);
		SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map);
	    mapFragment.getBaiduMap().setMapStatus(update);
	}
}
