/*
 * An adapter that lists Baidu map PoiInfo results as AroundListItemView rows. Each row gets the
 * same LatLng alongside its point of interest, and setData replaces both and redraws.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlezo.android.views.AroundListItemView;
import com.lorlezo.android.views.AroundListItemView_;

import java.util.ArrayList;

public class AroundListAdapter extends BaseAdapter {
	
    private ArrayList<PoiInfo> poiList = new ArrayList<PoiInfo>();
    /**
     * Null until setData is called, and passed as is to every row's bindData.
     */
    private LatLng location;

	@Override
	public Object getItem(int position) {
		return getPoi(position);
	}
    
    public void setData(ArrayList<PoiInfo> poiList, LatLng location) {
        // The list is kept by reference; a null list makes getCount throw.
        this.poiList = poiList;
        this.location = location;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    public PoiInfo getPoi(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
    	AroundListItemView aroundItemView;
        if (view == null) {
        	// A recycled view is cast back rather than rebuilt; either way the row is rebound with
        	// this position's PoiInfo and the shared location.
        	aroundItemView = AroundListItemView_.create(viewGroup.getContext());
        } else {
        	aroundItemView = (AroundListItemView) view;
        }
        aroundItemView.bindData(getPoi(position),location);
		return aroundItemView;
	}

}
