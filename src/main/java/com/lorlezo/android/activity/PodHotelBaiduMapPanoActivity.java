/*
 * Shows a street panorama for the current location, or a no-data cue when there is none.
 * initPanoView runs once the views are bound. It creates the shared map manager if it is missing,
 * then starts a worker thread that asks whether a panorama exists there. That thread posts a
 * HasStreetPanoEvent, and onEventMainThread receives it on the main thread and switches the views.
 * The activity registers on the event bus in onCreate and unregisters in onDestroy.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.otto.HasStreetPanoEvent;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

public class PodHotelBaiduMapPanoActivity extends PodinnActivity {

	NoDataView noDataView;
	PanoramaView panoramaView;
	HeadView headView;
	MyLocationNew myLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here, before the views are bound and initPanoView starts the lookup thread,
		// means the posted result cannot arrive before anyone is listening.
		de.greenrobot.event.EventBus.getDefault().register(this);

	}

	public void onEventMainThread(HasStreetPanoEvent event) {
		Log.e("paul", "HasStreetPanoEvent");
		// True shows the panorama at zoom 4 and middle definition, centred on the location; false
		// hides it and shows the cue text and image.
		if (event.getHasStreetPano()) {
			ViewVisibilityUtil.setGone(noDataView, true);
			ViewVisibilityUtil.setGone(panoramaView, false);
			panoramaView.setPanoramaZoomLevel(4);
			panoramaView
					.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
			panoramaView.setPanorama(myLocation.getLongitude(),
					myLocation.getLatitude());
		} else {
			ViewVisibilityUtil.setGone(noDataView, false);
			ViewVisibilityUtil.setGone(panoramaView, true);
			noDataView.setNoDataText("附近暂时没有街景");
			noDataView.setNoDataImage(R.drawable.icon_embarrassed);
		}
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁panoramaview
		panoramaView.destroy();
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);

	}

	void initPanoView() {
		Log.e("Paul", "initPodHotelBaiduMapPanoActivity");
		headView.hideDefault();
		// 初始化全景地图模块
		initBaiduMap();
		loadStreetPano(myLocation.getLongitude(), myLocation.getLatitude());
	}

	private void initBaiduMap() {
		// 全景初始化
		PodinnApplication app = (PodinnApplication) this.getApplication();
		// The manager lives on the application, so only the first activity to get here creates and
		// initializes it; later ones reuse it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init(new MKGeneralListener() {

				@Override
				public void onGetPermissionState(int state) {
					// Both branches only log; a nonzero state does not stop the panorama lookup
					// that initPanoView starts next.
					if (state != 0) {
						Log.d("baiduKeyError",
								"请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error="
										+ state);
					} else {
						Log.d("baiduKeySuccess", "key 认证成功");
					}
				}
			});
		}
	}

	// Checks on a worker thread whether a street panorama exists here and posts the answer on the event bus
	private void loadStreetPano(final double longitude, final double latitude) {
		new Thread(new Runnable() {
			public void run() {
				PanoramaRequest mPanoramaRequest = PanoramaRequest
						.getInstance(PodHotelBaiduMapPanoActivity.this);
				boolean hasStreetPano = mPanoramaRequest
						.getPanoramaInfoByLatLon(longitude, latitude).hasStreetPano();
				de.greenrobot.event.EventBus.getDefault().post(
						new HasStreetPanoEvent(hasStreetPano));
			}
		}).start();
	}

}
