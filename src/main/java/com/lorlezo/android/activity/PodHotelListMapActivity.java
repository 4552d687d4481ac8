/*
 * Shows hotels as price markers on a Baidu map and searches again when the user pans far enough.
 * initMap configures the map and location tracking, draws the list passed in, and installs the
 * click and pan listeners. A pan that ends more than 500 m from the previous resting centre, or an
 * UpdateTimeEvent, calls searchHotels. That request's response reaches onDataLoaded and replaces
 * all markers. Each marker carries its hotel bean, so tapping one shows an info window, and
 * tapping that opens the detail screen for the current mode. MapView lifecycle calls are forwarded
 * from the activity's own callbacks.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.MapI;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.request.SearchHotelByMapRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class PodHotelListMapActivity extends PodinnActivity {

	MapView mapView;

	HeadView head_view;

	public MapView getBaiduMapView() {
		return mapView;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Mode flags that pick both the search hotel type and the detail screen; hour mode is checked
	 * before night mode.
	 */
	boolean isHourMode;
	boolean isNightMode;
	/**
	 * Initial hotels drawn by initMap; each element must be a SearchHotelsByMapListBean, because
	 * showHotelMarkers casts to it.
	 */
	ArrayList<? extends MapI> hotelList;
	String brand;

	MyLocationNew myLocation;

	BaiduMap baiduMap;
	BitmapDescriptor markerIcon;

	LayoutInflater inflater;

	LocationClient locationClient;

	public MyLocationListenner locationListener = new MyLocationListenner();

	/**
	 * Search parameters, rebuilt on every searchHotels call from the map centre and the saved city
	 * settings.
	 */
	private String centerLatLng;
	private String cityId;
	private String areaId;
	private String areaType;
	private String inTime;
	private String leaveTime;
	private String hotelType;
	private String radius;
	private String pageSize;
	private String pageIndex;
	private String cityName;
	private InfoWindow infoWindow;
	private Context context;
	/**
	 * Map centre where the last pan ended. It is compared with the next pan's end to decide
	 * whether to search.
	 */
	private LatLng lastCenter;
	/**
	 * Ensures the camera jumps to the first marker only once, on the first draw, so later searches
	 * never move the user's view.
	 */
	private boolean firstLoad = true;
	private TextView markerView;
	private View popView;

	/**
	 * Changed stay dates trigger a fresh search around the current map centre.
	 */
	public void onEventMainThread(UpdateTimeEvent event) {
		Log.e("lumo", "onUpdateTime");
		searchHotels();
	}

	void initMap() {
		head_view.setTitle("地图搜索");
		head_view.hideSearchList();
		// getContext returns null until this runs.
		context = this;
		inflater = getLayoutInflater();

		baiduMap = mapView.getMap();

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 地图为普通视图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// 地图缩放级别
		MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(status);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a location fix every 1000 ms; each fix moves the my-location dot through
		// locationListener.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		// The initial markers are drawn before any listener is installed, so this first draw
		// triggers no search.
		showHotelMarkers(hotelList);

		// map listeners
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}

			@Override
			public void onMapClick(LatLng latLng) {
				baiduMap.hideInfoWindow();
			}
		});

		baiduMap
				.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(final Marker marker) {
						// 点击事件
						final SearchHotelsByMapListBean hotel = (SearchHotelsByMapListBean) marker
								.getExtraInfo().get("coor");

						// 创建InfoWindow展示的view
						popView = inflater.inflate(R.layout.map_pop, null);
						TextView name = (TextView) popView
								.findViewById(R.id.hotelTitle);
						name.setText(hotel.getHotelTitle());
						LatLng ll = marker.getPosition();
						// 为弹出的InfoWindow添加点击事件
						InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
							@Override
							public void onInfoWindowClick() {
								// 跳转到酒店详情业务
								if (isHourMode) {
									PodHotelNewDetailHourActivity_
											.intent(PodHotelListMapActivity.this)
											.hotelNo(hotel.getPH_NO()).start();
								} else if (isNightMode) {
									PodHotelNewDetailNightActivity_
											.intent(PodHotelListMapActivity.this)
											.hotelNo(hotel.getPH_NO()).start();
								} else {
									PodHotelNewDetailActivity_
											.intent(PodHotelListMapActivity.this)
											.hotelNo(hotel.getPH_NO()).start();
								}
								transitionForward();
							}
						};

						// 创建InfoWindow , 传入 view， 地理坐标， Y 轴偏移量

						infoWindow = new InfoWindow(
								BitmapDescriptorFactory.fromView(popView), ll,
								-47, listener);

						// 显示InfoWindow
						baiduMap.showInfoWindow(infoWindow);

						return true;
					}
				});

		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				LatLng center = mapStatus.target;
				Log.e("lumo",
						"DistanceUtil. getDistance(lastCenter, center): "
								+ DistanceUtil.getDistance(lastCenter, center));
				// 地图中心移动超过500米时重新搜索
				if (DistanceUtil.getDistance(lastCenter, center) > 500d) {
					searchHotels();
				}

				lastCenter = center;
			}
		});

	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		// Responses from other parsers leave the progress dialog to the base class.
		if (data instanceof SearchHotelsByMapParser) {
			dismissProgressDialog();
			SearchHotelsByMapParser parser = (SearchHotelsByMapParser) data;
			ArrayList<SearchHotelsByMapListBean> list = parser.getHotelList();
			showHotelMarkers(list);
		}
	}

	private void showHotelMarkers(ArrayList<? extends MapI> list) {
		// Clearing removes every previous marker, so each result list fully replaces the last one.
		baiduMap.clear();

		for (int i = 0; i < list.size(); i++) {
			MapI item = list.get(i);
			LatLng pt = new LatLng(item.getLatitude(), item.getLongitude());
			markerView = (TextView) View.inflate(this, R.layout.map_item, null);
			// Brand codes "0" to "3" choose the marker background; any other value keeps the
			// layout's default.
			if ("0".equals(item.getHotelBrand())) {
				markerView.setBackgroundResource(R.drawable.bg_map_podinn_price);
			} else if ("1".equals(item.getHotelBrand())) {
				markerView.setBackgroundResource(R.drawable.bg_map_zhotel_price);
			} else if ("2".equals(item.getHotelBrand())) {
				markerView.setBackgroundResource(R.drawable.bg_map_mangirl_price);
			} else if ("3".equals(item.getHotelBrand())) { 
				markerView.setBackgroundResource(R.drawable.bg_map_podmotell_price);
			}
			// A price of "0" is shown as the fully-booked label instead of a price.
			if ("0".equals(item.getPrice())) {
				markerView.setText(item.getPrice());
				markerView.setText("满房");
			} else {
				markerView.setText("￥" + item.getPrice());
			}
			markerIcon = BitmapDescriptorFactory.fromView(markerView);
			MarkerOptions option = new MarkerOptions().position(pt)
					.icon(markerIcon).zIndex(0);
			// 创建Marker层
			Marker marker = (Marker) baiduMap.addOverlay(option);

			// 为Marker层添加信息
			Bundle extras = new Bundle();
			// 存入SearchHotelsByMapListBean
			extras.putSerializable("coor", (SearchHotelsByMapListBean) item);
			marker.setExtraInfo(extras);
			// Only the first marker of the first drawn list recentres the map.
			if (i == 0) {
				if (firstLoad) {
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(pt);
					baiduMap.animateMapStatus(u);// 移动到首个marker的位置
					firstLoad = false;
				}
			}
		}

	}

	private void searchHotels() {
		showProgressDialog();
		LatLng center = baiduMap.getMapStatus().target;
		// Sent as longitude first, e.g. centre lat 31.2, lng 121.4 gives "121.4,31.2".
		centerLatLng = center.longitude + "," + center.latitude;
		WebServiceUtil task = WebServiceUtil.getInstance();
		HashMap<String, String> cityInfo = PodinnDefault.loadCityInfo(this);
		cityId = cityInfo.get("cityID");
		areaId = cityInfo.get("areaID");
		areaType = cityInfo.get("areaType");
		inTime = PodinnDefault.getInTime();
		leaveTime = PodinnDefault.getLeaveTime();
		hotelType = "";
		radius = "50";
		pageSize = "10";
		pageIndex = "1";
		cityName = cityInfo.get("cityName");
		// Hour mode sends type "8", night mode sends "A", and otherwise the type stays empty.
		if (isHourMode)
			hotelType = "8";
		else if (isNightMode)
			hotelType = "A";
		// Radius, page size and page index are fixed at "50", "10" and "1" for every search.
		task.setRequest(new SearchHotelByMapRequest(this, inTime, leaveTime,
				pageIndex, pageSize, cityId, areaId, areaType, cityName,
				centerLatLng, hotelType, brand, radius));
		task.execute((Void) null);
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		MobclickAgent.onPageEnd("HotelListMapPage");
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		MobclickAgent.onPageStart("HotelListMapPage");
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
		// 不再使用BitmapDescriptor时要进行取消，防止内存泄漏
		if (markerIcon != null) {
			markerIcon.recycle();
		}

		// 取消订阅
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {

		}

	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
		}

	}

	void openListView() {
		// Finishing here replaces the map with the list screen instead of stacking the two.
		PodHotelListActivity_.intent(this).start();
		finish();
		overridePendingTransition(R.anim.flip_horizontal_in,
				R.anim.flip_horizontal_out);
	}
}
