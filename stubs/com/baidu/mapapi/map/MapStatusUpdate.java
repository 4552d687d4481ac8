// Stand-in for the Baidu map status change (com.baidu.mapapi.map), not served: a new centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) { this.target = target; this.zoom = zoom; }

    MapStatus applyTo(MapStatus s) { return new MapStatus(target != null ? target : s.target, zoom != null ? zoom : s.zoom); }
}
