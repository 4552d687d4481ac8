/*
 * Row for a nearby map point, showing its name and its straight-line distance in meters from the
 * given reference point.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

public class AroundListItemView extends RelativeLayout{
    TextView nameText;
    TextView distanceText;
    public AroundListItemView(Context context) {
        super(context);
    }

    public void bindData(PoiInfo poiInfo, LatLng favLatLng) {
        nameText.setText(poiInfo.name);
        // poiInfo.location must be non-null, because it is dereferenced here before the distance
        // is computed.
        Log.i("poiInfo.locationsss", poiInfo.location.toString());
        // The double result is truncated by the cast, so 152.8 is shown as "152m".
        int distance = (int) DistanceUtil.getDistance(favLatLng,poiInfo.location);
        distanceText.setText(distance + "m");
    }
}
