/*
 * Shows hotels as price markers on a Baidu map and opens a hotel's detail screen from a marker's
 * popup. Setup after the views are bound configures the map, starts a location client that moves
 * the my-location dot, and draws the hotelPoints passed in. A reload follows a map move of over
 * 500 m, an UpdateTimeEvent or an UpdateHourTimeEvent. Each reload replaces hotelPoints and posts
 * HotelListEvent, whose handler redraws every marker. onDestroy stops location, releases the map
 * view and unregisters from EventBus.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.PodHotelNewDetailHourActivity_;
import com.lorlezo.android.hourRoom.UpdateHourTimeEvent;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("deprecation")
@EActivity(R.layout.pod_hotel_list_map_layout)
public class HotelListMapActivity extends PodinnActivity {
	@ViewById
	MapView baiduMapView;

	@ViewById
	HeadView headView;

	BaiduMap mBaiduMap;

	private Activity activity = this;

	@Extra
	String cityId;

	@Extra
	String brand;
	/**
	 * Map centre sent as "longitude,latitude". requestHotelList recomputes it on every call;
	 * requestHourHotelList computes it only while it is still null.
	 */
	private String mapGPS;

	/**
	 * Source list for the markers; both request callbacks replace it before posting
	 * HotelListEvent.
	 */
	@Extra
	ArrayList<HotelListBean> hotelPoints;

	LocationClient mLocClient;

	public MyLocationListener myListener = new MyLocationListener();
	/**
	 * Lets only the first drawn list move the camera; later redraws leave the map where the user
	 * put it.
	 */
	private boolean firstTime = true;
	/**
	 * Holds only the most recent marker icon, which onDestroy recycles.
	 */
	BitmapDescriptor textViewMarker;
	LayoutInflater layoutInflater;
	private TextView mapItem;

	@Extra
	boolean whetherNight;

	@Extra
	boolean whetherHour;// 是否钟点房

	private String fun, start, end, count, roomCount, hotelName, city, area, areaType, distinct;

	@AfterViews
	void initHotelListMapActivity() {
		headView.setTitle("地图搜索");
		headView.hideSearchList();
		layoutInflater = getLayoutInflater();
		mBaiduMap = baiduMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
		mBaiduMap.setMapStatus(msu);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of 1000 ms requests a fix about once a second, each delivered to myListener.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Must run after getMap because initMapViews draws on mBaiduMap; the list comes from the
		// intent extra.
		initMapViews(hotelPoints);

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}
		});

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker arg0) {
				// Each marker carries its HotelListBean under "coor", stored in initMapViews; it
				// fills the popup title and supplies the hotel code.
				final HotelListBean bean = (HotelListBean) arg0.getExtraInfo().get("coor");
				mPopView = layoutInflater.inflate(R.layout.map_pop, null);
				TextView hotelTitle = (TextView) mPopView.findViewById(R.id.hotelTitle);
				hotelTitle.setText(bean.getHotelDes());
				final LatLng ll = arg0.getPosition();
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						// The two detail screens take the same hotel code under different extra
						// names.
						if (whetherHour) {
							PodHotelNewDetailHourActivity_.intent(HotelListMapActivity.this).hotelId(bean.getCode()).start();
						} else {
							PodHotelNewDetailActivity_.intent(HotelListMapActivity.this).hotelCode(bean.getCode()).start();
						}
						pushInAnimation();
					}
				};
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mPopView), ll, -47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
			}

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				LatLng center = arg0.target;
				Log.e("paul", "DistanceUtil. getDistance(lastCenter, center): " + DistanceUtil.getDistance(lastCenter, center));
				// Reloads only when the centre moved over 500 m since the last finished move, so a
				// 300 m pan keeps the markers. lastCenter updates either way, so several small
				// pans never add up to a reload.
				if (DistanceUtil.getDistance(lastCenter, center) > 500) {
					requestHotelList();
				}
				lastCenter = center;

			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}
		});
	}

	/**
	 * Clears every overlay, including any open popup, then adds one price marker per bean in list
	 * order.
	 */
	private void initMapViews(final List<HotelListBean> arg0) {
		mBaiduMap.clear();
		for (int i = 0; i < arg0.size(); i++) {
			HotelListBean bean = arg0.get(i);
			// The coordinate string is "longitude,latitude", the reverse of LatLng's argument
			// order, hence the swap below. For example, "121.47,31.23" gives LatLng(31.23,
			// 121.47). Text without a comma or with non-numeric parts throws here and stops the
			// loop.
			String[] GPS = bean.getBaidu().split(",");
			Double lng = Double.valueOf(GPS[0]);// 经度
			Double laf = Double.valueOf(GPS[1]);// 纬度
			LatLng ll = new LatLng(laf, lng);
			mapItem = (TextView) View.inflate(this, R.layout.map_item, null);
			// POMI reuses the PODMOTEL background; any other brand keeps the layout's default.
			if ("POD".equals(bean.getBrand())) {
				mapItem.setBackgroundResource(R.drawable.bg_map_podinn_price);
			} else if ("MELSATOR".equals(bean.getBrand())) {
				mapItem.setBackgroundResource(R.drawable.bg_map_zhotel_price);
			} else if ("MANGIRL".equals(bean.getBrand())) {
				mapItem.setBackgroundResource(R.drawable.bg_map_mangirl_price);
			} else if ("PODMOTEL".equals(bean.getBrand())) {
				mapItem.setBackgroundResource(R.drawable.bg_map_podmotell_price);
			} else if ("POMI".equals(bean.getBrand())) {
				mapItem.setBackgroundResource(R.drawable.bg_map_podmotell_price);
			}
			// A full hotel shows "满房" in place of its lowest price.
			if (bean.isFullRooms()) {
				mapItem.setText("满房");
			} else {
				mapItem.setText("￥" + bean.getMiniPrice());
			}

			// The TextView is drawn into a bitmap, which is why a fresh view is inflated for each
			// marker.
			textViewMarker = BitmapDescriptorFactory.fromView(mapItem);
			OverlayOptions textOption = new MarkerOptions().position(ll).icon(textViewMarker).zIndex(0);
			Marker mMarkerC = (Marker) mBaiduMap.addOverlay(textOption);
			Bundle bundle = new Bundle();
			bundle.putSerializable("coor", bean);
			mMarkerC.setExtraInfo(bundle);
			// Recenters on the first hotel only for the first non-empty list drawn; an empty list
			// leaves firstTime set.
			if (i == 0 && firstTime) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(mapStatusUpdate);
				firstTime = false;
			}
		}
	}

	private LatLng lastCenter;

	private InfoWindow mInfoWindow;
	private View mPopView;

	/**
	 * Queries hotels around the current map centre with the stay dates from PodinnDefault. Results
	 * are not drawn here: the callback stores them and posts HotelListEvent, and that handler
	 * redraws.
	 */
	private void requestHotelList() {
		showLoadingDialog();
		LatLng center = mBaiduMap.getMapStatus().target;
		mapGPS = center.longitude + "," + center.latitude;
		// 请求列表
		String url = new StringBuffer(MethodName.HOTELLIST).append("city=").append(cityId).append("&brand=").append(brand).append("&baidu=").append(mapGPS)
				.append("&order=").append(1).append("&startDate=").append(PodinnDefault.getInTime()).append("&endDate=").append(PodinnDefault.getLeaveTime())
				.toString();
		HttpsPostThread mHttpsThread = HttpsPostThread.getInstance();
		mHttpsThread.run(url);
		mHttpsThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String data) {
				dismissLoadingDialog();
				Gson gson = new Gson();
				HotelListTotal hotelListTotal;
				// An empty body becomes an empty list, so the redraw clears every marker.
				if (!TextUtils.isEmpty(data)) {
					hotelListTotal = gson.fromJson(data, HotelListTotal.class);
					hotelPoints = hotelListTotal.getList();
				} else {
					hotelPoints = new ArrayList<HotelListBean>();
				}
				EventBus.getDefault().post(new HotelListEvent());
			}

			@Override
			public void fail(int code, String msg) {
				dismissLoadingDialog();
				Toaster.showShort(activity, msg);
			}
		});
	}

	/**
	 * Hour-room variant: a GET to HOURHOTELLIST that sends the centre as "location" with no dates.
	 * It reuses mapGPS from an earlier request when one is set.
	 */
	private void requestHourHotelList() {
		showLoadingDialog();
		if (mapGPS == null) {
			LatLng center = mBaiduMap.getMapStatus().target;
			mapGPS = center.longitude + "," + center.latitude;
		}
		// 请求列表
		String url = new StringBuffer(MethodName.HOURHOTELLIST).append("city=").append(cityId).append("&brand=").append(brand).append("&location=").append(mapGPS)
				.append("&order=").append(1).toString();
		HttpsGetThread mHttpsThread = HttpsGetThread.getInstance();
		mHttpsThread.run(url);
		mHttpsThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String data) {
				dismissLoadingDialog();
				Gson gson = new Gson();
				HotelListTotal hotelListTotal;
				if (!TextUtils.isEmpty(data)) {
					hotelListTotal = gson.fromJson(data, HotelListTotal.class);
					hotelPoints = hotelListTotal.getList();
				} else {
					hotelPoints = new ArrayList<HotelListBean>();
				}
				EventBus.getDefault().post(new HotelListEvent());
			}

			@Override
			public void fail(int code, String msg) {
				dismissLoadingDialog();
				Toaster.showShort(activity, msg);
			}
		});
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		SDKInitializer.initialize(getApplicationContext());
		// Registration lets the three onEventMainThread handlers below run on the main thread;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	public void onEventMainThread(UpdateTimeEvent event) {
		Log.e("paul", "UpdateTimeEvent");
		requestHotelList();
	}

	public void onEventMainThread(UpdateHourTimeEvent event) {
		Log.e("paul", "UpdateHourTimeEvent");
		requestHourHotelList();
	}

	/**
	 * Redraws from whichever list the most recent successful request stored.
	 */
	public void onEventMainThread(HotelListEvent event) {
		Log.e("paul", "HotelListEvent");
		initMapViews(hotelPoints);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener extends BDAbstractLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes arriving after onDestroy has nulled baiduMapView are dropped here.
			if (location == null || baiduMapView == null)
				return;

			// Accuracy comes from the fix radius, but the direction is fixed at 100 degrees rather
			// than read from a sensor.
			MyLocationData locData = new MyLocationData.Builder()

					.accuracy(location.getRadius())
					// 方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
		}
	}

	@Override
	protected void onResume() {
		// MapView must be told about the activity's lifecycle, so resume and pause are forwarded
		// to it.
		baiduMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		baiduMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		baiduMapView.onDestroy();
		// Nulling the view is what the location listener's null check relies on for fixes that
		// arrive late.
		baiduMapView = null;
		if (textViewMarker != null) {
			textViewMarker.recycle();
		}
		// Any Throwable from unregistering is swallowed so teardown always completes.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	/**
	 * Opens the list screen and finishes this one; the flip transition is applied right after
	 * finish.
	 */
	@Click
	void searchList() {
		HotelListActivity_.intent(this).isEqualCity(true).isLocationSuccess(true).start();
		finish();
		overridePendingTransition(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
	}
}
