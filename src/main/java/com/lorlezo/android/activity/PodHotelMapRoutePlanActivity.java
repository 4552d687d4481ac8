/*
 * Shows a route on a Baidu map from a start point to a hotel and lets the user switch between
 * driving, transit and walking plans. initMap needs mapView, headView and the three mode buttons
 * already set. It sets up the map, starts a location client whose listener pushes device fixes
 * onto the map, registers this activity for route results, and asks for a driving route. Each
 * select method updates the button backgrounds and calls SearchButtonProcess, which clears the map
 * and sends the matching search. The onGet…Result callbacks then draw the first returned route and
 * zoom to it. Lifecycle methods forward to the MapView and release the location client and the
 * search.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

public class PodHotelMapRoutePlanActivity extends PodinnActivity implements
		OnGetRoutePlanResultListener {

	/**
	 * First route line of the latest successful result. Reset to null at the start of each search.
	 */
	RouteLine routeLine = null;

	/**
	 * Latest route overlay drawn. It is also the map's marker click listener.
	 */
	OverlayManager overlay = null;

	RoutePlanSearch routePlanSearch = null;

	LocationClient locationClient ;

	public MyLocationListenner locationListener = new MyLocationListenner();

	private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

	boolean firstLocation = true;

	private boolean initialized = true;

	View driveButton;

	View busButton;

	View walkButton;

	HeadView headView;

	MapView mapView;

	/**
	 * Expected as "longitude,latitude". For example, "121.5,31.2" becomes LatLng(31.2, 121.5) in
	 * SearchButtonProcess.
	 */
	String startLocation;

	String endLocation;

	String hotelName;

    MyLocationNew myLocation;

	public MapView getBaiduMapView(){
		return mapView;
	}
	private Context context;

	public Context getContext(){
		return this.context;
	}

	LayoutInflater layoutInflater;

	BaiduMap baiduMap;

	/**
	 * The mode is chosen by comparing view with the three button fields. A view matching none of
	 * them still clears the map and builds the nodes, but sends no search.
	 */
	public void SearchButtonProcess(View view) {
		routeLine = null;
		// Removes the previous route overlay so that only the new result is shown.
		baiduMap.clear();
		LatLng startLatLng = null;
		if (!TextUtils.isEmpty(startLocation) ) {
			String[] locationArray = startLocation.split(",");
			// Index 1 is the latitude and index 0 the longitude. Each part is parsed as a float
			// and widened to double for LatLng.
			startLatLng = new LatLng(Float.valueOf(locationArray[1]),
					Float.valueOf(locationArray[0]));
		}
		LatLng endLatLng = null;
		if (!TextUtils.isEmpty(endLocation)) {
			String[] locationArray = endLocation.split(",");
			endLatLng = new LatLng(Float.valueOf(locationArray[1]),
					Float.valueOf(locationArray[0]));
		}
		PlanNode startNode = PlanNode.withLocation(startLatLng);
		PlanNode endNode = PlanNode.withLocation(endLatLng);
		// Only the transit search uses the city, read from the saved city info under "cityName".
		String cityName = (String) PodinnDefault.loadCityInfo(this).get("cityName");
        if (driveButton.equals(view)) {
            routePlanSearch
                    .drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
        } else if (busButton.equals(view)) {
            routePlanSearch.transitSearch((new TransitRoutePlanOption())
                    .from(startNode).city(cityName).to(endNode));
        } else if (walkButton.equals(view)) {
            routePlanSearch
                    .walkingSearch((new WalkingRoutePlanOption()).from(startNode).to(endNode));
        }

	}

	void initMap() {
		if(!TextUtils.isEmpty(hotelName)){
			headView.setTitle(hotelName);
		}else {
			headView.setTitle("路线");
		}
		headView.hideDefault();
        // Keeps this activity for getContext.
        context = this;
		layoutInflater = getLayoutInflater();
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		// Starting zoom before any route arrives. zoomToSpan reframes the map once a route is
		// drawn.
		MapStatusUpdate zoomInUpdate = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(zoomInUpdate);


		// GPS is on, coordinates use bd09ll, and fixes repeat about every 1000 ms until onDestroy
		// stops the client.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		// A tap on the map hides any open info window. Returning false from the POI handler leaves
		// POI taps to the map's default handling.
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				baiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		});


		// 初始化搜索模块，注册事件监听
		routePlanSearch = RoutePlanSearch.newInstance();
		// The listener must be in place before the first search so that results reach the
		// onGet…Result methods.
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		// The first route is a driving route, and the backgrounds below mark the drive button as
		// selected.
		SearchButtonProcess(driveButton);
		busButton.setBackgroundResource(R.drawable.icon01_top_bar_off);
		driveButton.setBackgroundResource(R.drawable.icon02_top_bar_on);
		walkButton.setBackgroundResource(R.drawable.icon03_top_bar_off);
	}

	/**
	 * Each select method turns its own button on and the other two off, then searches in that
	 * mode.
	 */
	void selectBus() {
		busButton.setBackgroundResource(R.drawable.icon01_top_bar_on);
		driveButton.setBackgroundResource(R.drawable.icon02_top_bar_off);
		walkButton.setBackgroundResource(R.drawable.icon03_top_bar_off);
		SearchButtonProcess(busButton);
	}

	void selectDrive() {
		driveButton.setBackgroundResource(R.drawable.icon02_top_bar_on);
		busButton.setBackgroundResource(R.drawable.icon01_top_bar_off);
		walkButton.setBackgroundResource(R.drawable.icon03_top_bar_off);
		SearchButtonProcess(driveButton);
	}

	void selectWalk() {
		walkButton.setBackgroundResource(R.drawable.icon03_top_bar_on);
		busButton.setBackgroundResource(R.drawable.icon01_top_bar_off);
		driveButton.setBackgroundResource(R.drawable.icon02_top_bar_off);
		SearchButtonProcess(walkButton);
	}

	void openNearby() {
		// Passes endLocation to the nearby screen as its mapInfo extra. transitionForward is
		// inherited from PodinnActivity.
		PodHotelDetailAroundActivity_.intent(this).mapInfo(endLocation).start();
		transitionForward();
	}


	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any error other than NO_ERROR shows the not-found toast and returns.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is kept and drawn. Setting the overlay as marker click
			// listener lets its markers react to taps, and zoomToSpan fits the camera to the
			// route.
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}


	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same handling as the walking result, using a transit overlay.
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData( result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same handling again, using a driving overlay.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			this.overlay = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	

	@Override
	protected void onResume() {
		// MapView must receive the activity's resume and pause. The analytics page start here is
		// paired with the page end in onPause.
		mapView.onResume();
		MobclickAgent.onPageStart("ReachHotelPage");
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		MobclickAgent.onPageEnd("ReachHotelPage");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the map is torn down. mapView is set to null so
		// that a late fix is dropped by the listener's null check.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		routePlanSearch.destroy();
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			// The direction is fixed at 100, and the accuracy circle uses the fix radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);


		}

	}
}
