// Stand-in for Baidu's demo overlay helper (com.baidu.mapapi.overlayutil), not served: there is never a route to draw, so it draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

public class OverlayManager implements BaiduMap.OnMarkerClickListener {
    public OverlayManager(BaiduMap map) {}

    public void addToMap() {}
    public void zoomToSpan() {}
    public boolean onMarkerClick(Marker marker) { return false; }
}
