// Stand-in for Baidu's demo transit-route overlay (com.baidu.mapapi.overlayutil), not served.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteOverlay extends OverlayManager {
    public TransitRouteOverlay(BaiduMap map) { super(map); }

    public void setData(RouteLine line) {}
}
