/*
 * Feeds RecommendBean rows to a list, drawing each through a CommodityListItemView.
 */
package com.lorlezo.android.commodity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class CommodityListAdapter extends BaseAdapter {
    private List<RecommendBean> recommendList = new ArrayList<RecommendBean>();

    public void updateCommodityList(List<RecommendBean> commodity) {
        // Stores the caller's list reference, so the owner's later additions or clears show after
        // the next notify.
        this.recommendList = commodity;
        this.notifyDataSetChanged();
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
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CommodityListItemView mView;
        // A recycled convertView is assumed to be a CommodityListItemView and is always rebound,
        // so it shows the current item.
        if (convertView == null)
            mView = CommodityListItemView_.build(viewGroup.getContext());
        else
            mView = (CommodityListItemView) convertView;
        mView.bind(getItem(position));
        return mView;
    }
}
