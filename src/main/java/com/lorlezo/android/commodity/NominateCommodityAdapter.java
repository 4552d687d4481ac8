/*
 * Feeds RecommendBean items into CommodityListItemView rows built through
 * CommodityListItemView_.build, reusing convertView when the list recycles one. The list position
 * serves as the item id.
 */
package com.lorlezo.android.commodity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 提交订单页的推荐商品，可直接加减数量
 */
@EBean
public class NominateCommodityAdapter extends BaseAdapter {
    private List<RecommendBean> recommendList = new ArrayList<>();

    /**
     * Stores the given list itself, then redraws. The list must be non-null because getCount and
     * getItem read it directly.
     */
    public void updaterAdapter(List<RecommendBean> recommendList) {
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    @Override
    public RecommendBean getItem(int position) {
        return recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityListItemView itemView;
        if (convertView == null) {
            itemView = CommodityListItemView_.build(parent.getContext());
        } else {
            // Recycled rows come from this adapter, so the cast matches what build returned.
            itemView = (CommodityListItemView) convertView;
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
