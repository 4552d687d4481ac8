/*
 * Feeds a list of PoiInfo points to a ListView, one HotelAroundListItem row per entry, each
 * showing its distance from a shared reference location.
 */
package com.lorlezo.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class HotelAroundListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getView is not reached before updatePoiInfos supplies data and the
     * reference location.
     */
    private ArrayList<PoiInfo> poiInfos=new ArrayList<>();
    private LatLng localPoi;

    public void updatePoiInfos(ArrayList<PoiInfo> poiInfos,LatLng localPoi) {
        // Keeps the caller's list itself, not a copy; notifyDataSetChanged then makes the list
        // redraw.
        this.poiInfos = poiInfos;
        this.localPoi=localPoi;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiInfos.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return poiInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotelAroundListItem hotelAroundListItem;

        // Reuses the recycled row when one is given; this adapter only returns HotelAroundListItem
        // rows, so the cast holds.
        if (convertView == null) {
            hotelAroundListItem = HotelAroundListItem_.build(parent.getContext());
        } else {
            hotelAroundListItem = (HotelAroundListItem) convertView;
        }
        hotelAroundListItem.bind(getItem(position),localPoi);
        return hotelAroundListItem;
    }
}
