/*
 * Adapter for the order page's chosen commodities. Each row is a string-keyed map handed to a
 * recycled or newly built CommodityOrderItemView, and the list position doubles as the item id.
 */
package com.lorlezo.android.commodity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;

/**
 * 提交订单页已选的商品
 */
@EBean
public class CommodityOrderAdapter extends BaseAdapter {
    private List<Map<String, String>> commodities = new ArrayList<>();

    public void updateAdapter(List<Map<String, String>> commodities) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to it show
        // on the next redraw. The list must not be null, since getCount calls size on it.
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityOrderItemView itemView;
        if (convertView == null) {
            itemView = CommodityOrderItemView_.build(parent.getContext());
        } else {
            // The cast assumes this list only ever recycles rows it built itself.
            itemView = (CommodityOrderItemView) convertView;
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
