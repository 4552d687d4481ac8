/*
 * Shows one hotel's room prices in an expandable list that supports pull-to-refresh. Once the
 * views are bound, setupData runs a single time. It takes the hotel id and order bean from the
 * host PodHotelDetailActivity and starts the first load. loadData sends a
 * LoadHotelDetailPriceInfo4Request for the stay dates held in PodinnDefault through the
 * WebServiceUtil instance, and onDataLoaded fills the adapter from the parsed result. A
 * date-change event, a login event and a swipe each trigger a reload.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.HotelDeatilOrderListAdapter;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.parsers.LoadHotelDetailPriceInfo4Parser;
import com.lorlezo.android.request.LoadHotelDetailPriceInfo4Request;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class HotelDetailOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	ExpandableListView expandableListView;
	SwipeRefreshLayout swipeRefreshWidget;
	HotelDeatilOrderListAdapter adapter;
	
	String hotelId;
	/**
	 * Stops setupData from repeating the first load and the listener setup when the views are
	 * bound again.
	 */
	private boolean initialized;
	private View rootView;
	/**
	 * setupData replaces this with the host activity's bean, and each loaded result passes it to
	 * the adapter.
	 */
	private ConfirOrderBean orderBean = new ConfirOrderBean();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// the view is inflated once and reused when the fragment is shown again
		if (rootView == null) {
			Log.e("devlog", "onCreateView");
			rootView = inflater.inflate(R.layout.fragment_hotel_detail_order, null);
		}
		// A view can have only one parent, so the reused view is detached from its old container
		// before it is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	/**
	 * Needs swipeRefreshWidget to be bound first, and the host must be a PodHotelDetailActivity.
	 */
	void setupData() {
		if (!initialized) {
			hotelId = ((PodHotelDetailActivity) getActivity()).getHotelID();
			orderBean = ((PodHotelDetailActivity) getActivity()).getOrderBean();
			loadData(true);
			swipeRefreshWidget.setOnRefreshListener(this);
			swipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2,
					R.color.color3, R.color.color4);
			initialized = true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment stays registered from onCreate to onDestroy, so the onEventMainThread
		// handlers still receive events while the view is destroyed.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PodHotelDetailActivity_HotelDetailOrderFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PodHotelDetailActivity_HotelDetailOrderFragment");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {

		}
	}
	
	// 监听event
	public void onEventMainThread(UpdateTimeEvent event) {
		Log.e("devlog", "onUpdateTime");
		loadData(true);
	}
	public void onEventMainThread(UpdateLogInEvent event) {
		Log.e("devlog", "UpdateLogInEvent");
		// Only a login reloads; a logout does not.
		if (event.isLogin()) {
			loadData(true);
		}
	}
	
	private void loadData(boolean showProgressDialog) {
		// Swipe refreshes pass false, because the swipe spinner already shows progress.
		if(showProgressDialog){
			showProgressDialog();
		}
		WebServiceUtil wsu = WebServiceUtil.getInstance();

		wsu.setRequest(new LoadHotelDetailPriceInfo4Request(hotelId,PodinnDefault
				.getInTime(), PodinnDefault.getLeaveTime(), "1",  ((PodinnActivity) getActivity()), this));
		wsu.execute((Void) null);
	}
	
	@Override
	public void onDataLoaded(Object data) {
		// Both indicators stop for any result, even one that is not a price parser.
		hideProgressDialog();
		swipeRefreshWidget.setRefreshing(false);
		if (data instanceof LoadHotelDetailPriceInfo4Parser) {
			LoadHotelDetailPriceInfo4Parser lhdpi4p = (LoadHotelDetailPriceInfo4Parser) data;
			adapter.setPrices(lhdpi4p.getHotelPriceInfoList());
			adapter.setOrderBean(orderBean);
			adapter.setHotelPhone(((PodHotelDetailActivity) getActivity()).getHotelPhone());
			expandableListView.setAdapter(adapter);
		
			expandableListView.expandGroup(0);
			
		}
	}

	@Override
	public void onRefresh() {
		loadData(false);
	}

}
