/*
 * Shows the hourly-room offer for one hotel on a pull-to-refresh screen and lets the user book it.
 * initData takes the hotel id and a ConfirOrderBean from the hosting PodHotelDetailActivity and
 * starts the first load. Swipe refresh and a logged-in UpdateLogInEvent from EventBus run the same
 * loadData again. Each load sends a LoadHotelHourRoomRequest through the WebServiceUtil singleton
 * with this fragment as callback. onDataLoaded copies the first price entry into the order bean
 * and the price view, and bookOrder passes that bean to the order screen or sends the user to log
 * in first.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity;
import com.lorlezo.android.activity.PodHotelHourOrderActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.LoadHotelHourRoomBean;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.LoadHotelHourRoomParser;
import com.lorlezo.android.request.LoadHotelHourRoomRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HotelDetailHourOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

	SwipeRefreshLayout refreshLayout;
	
	View orderButton;
	
	TextView roomPriceText;


	/**
	 * Filled from the host activity in initData and sent with each request.
	 */
	String hotelId;
	LoginStateNew loginState;

	/**
	 * Price entries from the last successful load; bindRoomInfo reads only index 0.
	 */
	private ArrayList<LoadHotelHourRoomBean> selfPriceList;
	/**
	 * Replaced in initData by whatever bean the host activity returns, so bindRoomInfo writes into
	 * that object.
	 */
	private ConfirOrderBean orderBean = new ConfirOrderBean();
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view destruction and recreation, so it is inflated once
		// and keeps the bound price and button state.
		if (rootView == null) {
			Log.e("paul", "onCreateView");
			rootView = inflater.inflate(
					R.layout.fragment_hotel_detail_hour_order, null);
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned for reattachment.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Makes initData run its lookup, first load and refresh setup once per fragment instance, even
	 * though the view callbacks that call it can run again.
	 */
	private boolean initialized;
	/**
	 * Must run after the views are bound, because it uses refreshLayout.
	 */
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
		// Paired with onPageEnd in onPause, so the analytics library times this page while it is
		// in the foreground.
		MobclickAgent.onPageStart("PodHotelDetailActivity_HotelDetailHourOrderFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PodHotelDetailActivity_HotelDetailHourOrderFragment");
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
	 * EventBus calls this on the main thread, so the reload can touch views; a logged-out event
	 * leaves the shown data unchanged.
	 */
	public void onEventMainThread(UpdateLogInEvent event) {
		Log.e("paul", "UpdateLogInEvent");
		if (event.isLoggedIn()) {
			loadData(true);
		}
	}

	/**
	 * showProgress is true for the first load and for login reloads, and false for swipe refresh,
	 * where the refresh spinner already shows progress. The result comes back through onDataLoaded
	 * because this fragment is passed to the request as its callback.
	 */
	private void loadData(boolean showProgress) {
		if(showProgress)
			showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		instance.setRequest(new LoadHotelHourRoomRequest(hotelId,
				(PodinnActivity) getActivity(), this));
		instance.execute(new Void[] { null });
	}

	@Override
	public void onDataLoaded(Object obj) {
		hideProgressDialog();
		// Stops the swipe spinner for every result, including results that are not the expected
		// parser type.
		this.refreshLayout.setRefreshing(false);
		if (obj instanceof LoadHotelHourRoomParser){
			selfPriceList = ((LoadHotelHourRoomParser) obj).getSelfPriceList();
			bindRoomInfo();
		}

	}
	
	/**
	 * A null or empty list changes nothing. The price string must be an integer, because
	 * Integer.valueOf throws NumberFormatException otherwise; for example, "88" sets both total
	 * price and payment to 88 and shows "88".
	 */
	private void bindRoomInfo(){
		if (selfPriceList != null && selfPriceList.size() > 0){
			String rtype = selfPriceList.get(0).getHR_ROOM_NO();
			orderBean.setRoomType(rtype);
			orderBean.setRoomTypeName("钟点房");
			orderBean.setRoomCount("1");
			orderBean.setHotelID(hotelId);
			orderBean.setTotalPrice(Integer.valueOf(selfPriceList.get(0).getPirce()));
			orderBean.setPayment(Integer.valueOf(selfPriceList.get(0).getPirce()));
			roomPriceText.setText(selfPriceList.get(0).getPirce());
			// Only the exact string "true" marks the room as full; any other value, including
			// null, enables booking.
			if("true".equals(selfPriceList.get(0).getIsFull())){
				orderButton.setEnabled(false);
				orderButton.setBackgroundResource(R.drawable.btn_details_list_full);
			}else{
				orderButton.setEnabled(true);
				orderButton.setBackgroundResource(R.drawable.btn_details_list_booking_selector);
			}
		}
		
		
	}

	/**
	 * loginState is injected by the subclass during onCreate. Both branches play the forward
	 * transition after starting the next screen.
	 */
	void bookOrder() {
		if(loginState.isLoggedIn()){
			String hotelPhone = ((PodHotelDetailActivity)getActivity()).getHotelPhone();
			PodHotelHourOrderActivity_.createIntent(this)
			.orderBean(orderBean)
			.hotelPhone(hotelPhone)
			.start();
			transitionForward();
		}else{
			PodHotelLogInActivity_.intentBuilder(this).start();
			transitionForward();
		}
	}

	@Override
	public void onRefresh() {
		loadData(false);
	}

	

}
