/*
 * ListView adapter over HotelOrderListBean items. updateHotelOrderList swaps in a new list and
 * refreshes the view. getView reuses or builds a HotelOrderListItemView and binds the bean at that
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
public class HotelOrderListAdapter extends BaseAdapter {

    /**
     * Starts empty, so the list shows no rows before the first update.
     */
    private List<HotelOrderListBean> orderList = new ArrayList<HotelOrderListBean>();

    public void updateHotelOrderList(List<HotelOrderListBean> orderList) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear after
        // the next refresh; passing null makes getCount throw.
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public HotelOrderListBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelOrderListItemView view;
        if (convertView == null) {
            view = HotelOrderListItemView_.build(parent.getContext());
        } else {
            // A recycled view is cast on the assumption that this adapter built it; bind runs in
            // both branches, so the recycled row's old data is replaced.
            view = (HotelOrderListItemView) convertView;
        }
        view.bind(getItem(position));
        return view;
    }
}
