// Stand-in for Baidu's demo driving-route overlay (com.baidu.mapapi.overlayutil), not served.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteOverlay extends OverlayManager {
    public DrivingRouteOverlay(BaiduMap map) { super(map); }

    public void setData(RouteLine line) {}
}
