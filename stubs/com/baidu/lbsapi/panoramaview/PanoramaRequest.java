// Stand-in for the Baidu panorama lookup (com.baidu.lbsapi.panoramaview), not served: finds no street view.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import com.baidu.lbsapi.model.BaiduPanoData;

public class PanoramaRequest {
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) { return INSTANCE; }
    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) { return new BaiduPanoData(); }
}
