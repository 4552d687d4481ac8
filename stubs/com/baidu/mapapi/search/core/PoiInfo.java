// Stand-in for a Baidu point of interest (com.baidu.mapapi.search.core), not served.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public LatLng location;
}
