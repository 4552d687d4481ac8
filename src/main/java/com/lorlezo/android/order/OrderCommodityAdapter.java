/*
 * ListView adapter over OrderCommodityBean items. updateAdapter swaps in a new list and refreshes
 * the view, and getView reuses or builds an OrderCommodityItemView and binds the item at that
 * position to it.
 */
package com.lorlezo.android.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class OrderCommodityAdapter extends BaseAdapter {

    /**
     * Starts empty, so the adapter reports zero rows until updateAdapter is called.
     */
    private List<OrderCommodityBean> commodityList = new ArrayList<OrderCommodityBean>();

    public void updateAdapter(List<OrderCommodityBean> commodityList) {
        // Keeps the caller's list reference, so later changes to it show after the next refresh; a
        // null list makes getCount throw.
        this.commodityList = commodityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commodityList.size();
    }

    @Override
    public OrderCommodityBean getItem(int position) {
        return commodityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderCommodityItemView view;
        if (convertView == null) {
            view = OrderCommodityItemView_.build(parent.getContext());
        } else {
            // A recycled view is cast on the assumption that this adapter built it; bind always
            // runs, replacing the previous row's data.
            view = (OrderCommodityItemView) convertView;
        }
        view.bind(getItem(position));
        return view;
    }
}
