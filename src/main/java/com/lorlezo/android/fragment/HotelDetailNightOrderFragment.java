/*
 * Lists nightly room prices for one hotel in a pull-to-refresh list. initData runs once after the
 * views are bound: it takes the hotel id and a ConfirOrderBean from the hosting
 * PodHotelDetailActivity and starts the first load. Swipe refresh and a logged-in UpdateLogInEvent
 * from EventBus trigger a reload. Each load sends a LoadHotelSelfPriceRequest for the stay dates
 * held by PodinnDefault through the WebServiceUtil singleton. onDataLoaded then passes the prices,
 * order bean and hotel phone to the adapter, which supplies the list's rows.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.HotelDeatilNightOrderListAdapter;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.LoadHotelSelfPriceParser;
import com.lorlezo.android.request.LoadHotelSelfPriceRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class HotelDetailNightOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

	ListView listView;
	
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * Injected by the subclass in onCreate; the same instance is set on the list again after each
	 * load.
	 */
	HotelDeatilNightOrderListAdapter adapter;

	String hotelId;

	private View rootView;

	/**
	 * Replaced in initData by the host activity's bean and given to the adapter with every load.
	 */
	private ConfirOrderBean orderBean = new ConfirOrderBean();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and reused across view recreation, so the list keeps its contents.
		if (rootView == null) {
			Log.e("paul", "onCreateView");
			rootView = inflater.inflate(
					R.layout.fragment_hotel_detail_night_order, null);
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Makes the hotel lookup, first load and refresh setup run once per instance, even if the view
	 * is recreated.
	 */
	private boolean initialized;
	
	void initData() {
		if (!initialized) {
			hotelId = ((PodHotelDetailActivity) getActivity()).getHotelID();
			orderBean = ((PodHotelDetailActivity) getActivity()).getOrderBean();
			loadData(true);
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setColorScheme(R.color.color1, R.color.color2,
					R.color.color3, R.color.color4);
			initialized = true;
		}
		
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered from onCreate to onDestroy, so login events arrive whether or not the page is
		// showing.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause to time this page in analytics.
		MobclickAgent.onPageStart("PodHotelDetailActivity_HotelDetailNightOrderFragmen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PodHotelDetailActivity_HotelDetailNightOrderFragmen");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Errors from unregistering are swallowed so that teardown always completes.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable t) {
		}
	}

	/**
	 * Runs on the main thread; only a logged-in event reloads the prices, with the progress
	 * dialog.
	 */
	public void onEventMainThread(UpdateLogInEvent event) {
		Log.e("paul", "UpdateLogInEvent");
		if (event.isLoggedIn()) {
			loadData(true);
		}
	}

	/**
	 * Swipe refresh passes false because the refresh spinner already shows progress. This fragment
	 * is the request's callback, so results arrive in onDataLoaded.
	 */
	private void loadData(boolean showProgress) {
		if(showProgress)
			showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		// The dates are read from PodinnDefault when the request is sent, so each refresh asks for
		// the in and leave times stored at that moment.
		instance.setRequest(new LoadHotelSelfPriceRequest(hotelId,PodinnDefault.getInTime(),PodinnDefault.getLeaveTime(),"1",
				(PodinnActivity) getActivity(), this));
		instance.execute(new Void[] { null });
	}

	@Override
	public void onDataLoaded(Object obj) {
		hideProgressDialog();
		// Stops the swipe spinner for every result, whatever its type.
		refreshLayout.setRefreshing(false);
		if (obj instanceof LoadHotelSelfPriceParser){
			LoadHotelSelfPriceParser parser = (LoadHotelSelfPriceParser) obj;
			adapter.setPrices(parser.getSelfPriceList());
			adapter.setOrderBean(orderBean);
			adapter.setHotelPhone(((PodHotelDetailActivity) getActivity()).getHotelPhone());
			// Setting the adapter again makes the list rebuild from the new prices.
			listView.setAdapter(adapter);
		}
		
	}

	@Override
	public void onRefresh() {
		loadData(false);	
		
	}

}
