/*
 * Drives a Baidu LocationClient and caches its results in location preferences. startLocation does
 * nothing when isLocationFixed is true. Otherwise it registers a listener and configures
 * battery-saving mode with bd09ll coordinates, a 500 ms interval and address lookup, then starts
 * the client. Each network fix is written to prefs and posted as UpdateLocationEvent(true) on
 * EventBus; other fix types post false. The getters read back from prefs, not from the client.
 * MyLocationNew_ sets context and prefs and computes isLocationFixed at construction, and the
 * listener does not refresh that flag.
 */
package com.lorlezo.android.tools;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.preferences.LocationPrefs_;

import de.greenrobot.event.EventBus;

public class MyLocationNew {
	/**
	 * 定位接口
	 */
	LocationClient locationClient;
	Context context;
	private Handler.Callback notifyCallback;
	public boolean isLocationFixed = false;
	LocationPrefs_ prefs;

	void refreshFixedFlag() {
		isLocationFixed = readFixedFlag();
	}

	public void startLocation() {
		if (!isLocationFixed) {
			// 初始化
			locationClient = new LocationClient(context);
			// 注册定位监听
			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// A null result is ignored and posts no event.
					if (location != null) {
						Log.e("devlog", "onReceiveLocation, location:" + location.getLatitude());
						// 异步返回的定位结果
						Log.e("devlog", "location.getCity():" + location.getCity());
						Log.e("devlog", "location.getLocType():" + location.getLocType());
						// 161 ： 网络定位结果，网络定位成功
						if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
							String city = location.getCity();
							String addrStr = location.getAddrStr();
							// Coordinates are stored as strings and parsed back with
							// Double.valueOf by the getters.
							prefs.edit().putLongitude().put(String.valueOf(location.getLongitude()))
									.putLatitude().put(String.valueOf(location.getLatitude())).putCityName()
									.put(city).putAddrStr().put(addrStr).apply();
							EventBus.getDefault().post(new UpdateLocationEvent(true));
						} else {
							EventBus.getDefault().post(new UpdateLocationEvent(false));
						}
					}
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
			option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度 默认gcj02
			option.setScanSpan(500);// 设置发起定位请求的间隔时间为500ms
			option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
			locationClient.setLocOption(option);
			locationClient.start();// 开启定位SDK
			locationClient.requestLocation();// 如果设置非仅一次定位则，需要调用此方法
		}
	}

	public void setNotify(Handler.Callback callback) {
		this.notifyCallback = callback;
	}

	public boolean readFixedFlag() {
		// Any longitude at or below 1.0 counts as not fixed, including negative values. A stored
		// value that is empty throws NumberFormatException, and a null one throws
		// NullPointerException.
		double longi = Double.valueOf(prefs.getLongitude().get());
		if (longi > 1.0) {
			return true;
		} else {
			return false;
		}
	}

	public void clearLocation() {
		prefs.clear();
	}

	// 停止定位
	public void pauseLocation() {
		// If a fix existed at construction, no client was created, so pause and resume do nothing.
		if (!isLocationFixed) {
			if (locationClient != null) {
				locationClient.stop();
			}
		}
	}

	// 继续定位
	public void resumeLocation() {
		if (!isLocationFixed) {
			if (locationClient != null) {
				locationClient.start();
			}
		}
	}

	public double getLongitude() {
		double longi = Double.valueOf(prefs.getLongitude().get());
		return longi;
	}

	public double getLatitude() {
		double lati = Double.valueOf(prefs.getLatitude().get());
		return lati;
	}

	public String getCityName() {
		return prefs.getCityName().get();
	}

	public String getAddrStr() {
		return prefs.getAddrStr().get();
	}

	// 别名
	public boolean hasLocation() { return readFixedFlag(); }
	public boolean isLocated() { return readFixedFlag(); }
	public boolean isLocationEnabled() { return readFixedFlag(); }
	/**
	 * isStarted only reports whether a client was created, not whether it is running;
	 * pauseLocation leaves the client non-null.
	 */
	public boolean isStarted() { return locationClient != null; }
	public void start() { startLocation(); }
	public void locate() { startLocation(); }
	public void requestLocation() { startLocation(); }
	public void stop() { pauseLocation(); }
	public void stopLocation() { pauseLocation(); }
}
