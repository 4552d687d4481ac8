// Stand-in for the Baidu map marker (com.baidu.mapapi.map), not served: holds its position, icon and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    public final BitmapDescriptor icon;
    public final int zIndex;
    private final LatLng position;
    private Bundle extraInfo;

    Marker(MarkerOptions options) { position = options.position; icon = options.icon; zIndex = options.zIndex; }

    public LatLng getPosition() { return position; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
    public Bundle getExtraInfo() { return extraInfo; }
}
