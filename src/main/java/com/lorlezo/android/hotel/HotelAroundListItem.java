/*
 * One row showing a point of interest's name and its distance from a given location, written as
 * whole meters.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.around_list_item)
public class HotelAroundListItem extends RelativeLayout {
    @ViewById
    TextView infoName;
    @ViewById
    TextView distance;

    public HotelAroundListItem(Context context) {
        super(context);
    }

    public void bind(PoiInfo poiInfo,LatLng localPoi) {
        infoName.setText(poiInfo.name);
        Log.i("poiInfo.locationsss",poiInfo.location.toString());

        // The double distance is cast to int, dropping the fraction: 152.8 shows as "152m".
        int scendDistance= (int) DistanceUtil.getDistance(localPoi,poiInfo.location);
        distance.setText(scendDistance+"m");
    }

}
