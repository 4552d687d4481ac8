// Stand-in for Baidu's demo walking-route overlay (com.baidu.mapapi.overlayutil), not served.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {
    public WalkingRouteOverlay(BaiduMap map) { super(map); }

    public void setData(WalkingRouteLine line) {}
}
