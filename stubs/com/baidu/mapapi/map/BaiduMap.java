// Stand-in for the Baidu map controller (com.baidu.mapapi.map), not served: renders nothing; keeps the markers, status, location and listeners the code sets (tests read them).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public MyLocationData myLocationData;
    public final List<Marker> markers = new ArrayList<Marker>();
    public InfoWindow infoWindow;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnMapStatusChangeListener mapStatusChangeListener;
    // 百度地图的默认中心（北京）
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);

    BaiduMap() {}

    public void setMapType(int type) { mapType = type; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    /**
     * Unlike the Baidu SDK, nothing moves on screen and no stored listener is ever called; the
     * update only changes the kept status.
     */
    public void setMapStatus(MapStatusUpdate update) { status = update.applyTo(status); }
    public void animateMapStatus(MapStatusUpdate update) { status = update.applyTo(status); }
    public MapStatus getMapStatus() { return status; }
    public void clear() { markers.clear(); infoWindow = null; }
    public Overlay addOverlay(OverlayOptions options) {
        // Accepts only MarkerOptions: other overlay options, which the SDK draws, fail this cast.
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }
    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { mapStatusChangeListener = l; }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        default void onMapStatusChangeStart(MapStatus status, int reason) {}
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }
}
