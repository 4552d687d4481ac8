/*
 * Shows a hotel's name, address, phone, description and facility lists from a HotelDetailBean, and
 * offers calling the hotel and opening a route plan. initViews runs once the views are bound: it
 * fills the code-to-name maps, sets up the header, starts location and stores the current
 * coordinates, then renders the bean if one was supplied. Facility fields arrive as
 * comma-separated numeric codes, which mapCodesToNames turns into comma-separated names. The phone
 * and coordinates stored during rendering are used later by the call dialog and the route planner.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.activity.PodHotelMapRoutePlanActivity_;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HotelDetailInfoFragment extends BaseFragment {

	HeadView headView;

	TextView hotelNameText;

	TextView addressText;

	TextView callText;

	TextView introduceText;

	TextView serviceText;

	TextView roomInfoText;

	RelativeLayout callLayout;

	RelativeLayout addressLayout;

	/**
	 * Injected by the subclass; initViews reads its longitude and latitude right after calling
	 * startLocation.
	 */
	MyLocationNew locationHelper;

	/**
	 * Supplied through fragment arguments; while it is null, the detail texts keep their layout
	 * defaults.
	 */
	HotelDetailBean hotelDetail;

	/**
	 * Stored as "longitude,latitude" and passed as the start point of the route plan.
	 */
	private String longitudeLatitude;

	/**
	 * The number shown on screen and handed to the call dialog, cut to the part before the first
	 * slash.
	 */
	private String phone;

	HashMap<String, String> serviceNames = new HashMap<String, String>();
	HashMap<String, String> rootSettingNames = new HashMap<String, String>();
	/**
	 * Uses put, so calling it again on each view creation replaces the same keys instead of
	 * growing the maps. The room map has no keys 11 to 15, so those codes are dropped from the
	 * output.
	 */
	private void initNameMaps(){
		// 酒店服务设施
		serviceNames.put("1", "大堂上网机");
		serviceNames.put("2", "自助吹风机");
		serviceNames.put("3", "skype电话");
		serviceNames.put("4", "支持银联");
		serviceNames.put("5", "微波炉");
		serviceNames.put("6", "免费停车位");
		serviceNames.put("7", "行李寄存服务");
		serviceNames.put("8", "消毒柜");
		serviceNames.put("9", "贵重物品保险箱");
		serviceNames.put("10", "免费报刊借阅");
		serviceNames.put("11", "大堂自助购物");
		serviceNames.put("12", "两岸咖啡厅送餐服务");
		serviceNames.put("13", "自助洗衣服务");
		// 酒店房间设施
		rootSettingNames.put("1", "免费宽带");
		rootSettingNames.put("2", "电话");
		rootSettingNames.put("3", "有线电视");
		rootSettingNames.put("4", "独立洗手间");
		rootSettingNames.put("5", "独立分体空调");
		rootSettingNames.put("6", "24小时热水供应");
		rootSettingNames.put("7", "电水壶");
		rootSettingNames.put("8", "电子门锁");
		rootSettingNames.put("9", "电脑");
		rootSettingNames.put("10", "华数点播电视");
		rootSettingNames.put("17", "卫星电视");
		rootSettingNames.put("16", "全套一次性消耗品");
	}
	// type:1=酒店服务设施
	// type:2=酒店房间设施
	private String mapCodesToNames(String codes, int type) {
		// Returns null for null or empty input, and an empty string when no code is known.
		// Example: "'1','3','99'" loses its quotes to become "1,3,99" and splits into three codes;
		// 99 has no name and is dropped, leaving the names for 1 and 3 joined by a comma. Codes
		// are not trimmed, so "1, 3" gives only the name for 1.
		String result = null;
		if (!TextUtils.isEmpty(codes)) {
			String[] splits = codes.replace("'", "").split(",");
			StringBuilder sb = new StringBuilder();
			String name = null;
			for (int i = 0; i < splits.length; i++) {
				// Any type other than 1 uses the room map.
				if (1 == type) {
					name = serviceNames.get(splits[i]);
				} else {
					name = rootSettingNames.get(splits[i]);

				}
				if (!TextUtils.isEmpty(name)) {
					// A separator goes only between names, so skipped codes never leave stray
					// commas.
					if (sb.length() != 0)
						sb.append(",");
					sb.append(name);
				}
			}
			result = sb.toString();
		}
		return result;
	}

	private void showHotelDetail(HotelDetailBean bean) {
		if (bean != null) {
			hotelNameText.setText(bean.getPH_NAME());
			addressText.setText(bean.getPH_ADDRESS());
			phone = bean.getPH_TEL();
			// Keeps the text before the first slash, so "111/222" becomes "111".
			if(phone.contains("/")){
				phone = phone.substring(0, phone.indexOf("/"));
			}
			callText.setText(phone);
			introduceText.setText(bean.getPH_DESC());
			// 酒店服务设施
			String serviceInfo = mapCodesToNames(bean.getPH_SERVICE_SETTING(), 1);
			serviceText.setText(serviceInfo);
			// 酒店房间设施
			String roomInfo = mapCodesToNames(bean.getPH_ROOT_SETTING(), 2);
			roomInfoText.setText(roomInfo);
		}
	}

	void initViews() {
		initNameMaps();
		headView.showTel();
		headView.setTitle("酒店介绍");
		// The coordinates are read right after startLocation, so they are whatever locationHelper
		// holds at that moment.
		locationHelper.startLocation();
		longitudeLatitude = locationHelper.getLongitude() + ","
				+ locationHelper.getLatitude();
		if (hotelDetail != null) {
			showHotelDetail(hotelDetail);
		}

	}

	/**
	 * Uses the coordinates captured in initViews as the start point and the bean's map location
	 * field as the destination.
	 */
	void openRoutePlan() {
		PodHotelMapRoutePlanActivity_.intentBuilder(getActivity())
				.myLocation(longitudeLatitude).hotelLocation(hotelDetail.getPD_BAIDU_MAP())
				.hotelName(hotelDetail.getPH_NAME()).start();
		transitionForward();
	}

	void callHotel() {
		 showCallDialog();
	}

	public void showCallDialog() {
		// Dials the phone as trimmed in showHotelDetail.
		CallDialog d = new CallDialog(getActivity(), phone);
		d.showDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause to time this page in analytics.
		MobclickAgent.onPageStart("HotelIntroducePage");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HotelIntroducePage");
	}

}
