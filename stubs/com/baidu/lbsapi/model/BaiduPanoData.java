// Stand-in for Baidu panorama info (com.baidu.lbsapi.model), not served: no street view anywhere.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    public boolean hasStreetPano() { return false; }
}
