/*
 * A ListView adapter for the hotels of one bargain group. Each row is a BargainHotelItemView built
 * on first use and reused afterwards, bound with its position and whether it is the last row.
 * updateHotelListAdapter swaps the list without notifying, so callers set the data before
 * attaching the adapter.
 */
package com.lorlezo.android.bargain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class BargainHotelAdapter extends BaseAdapter {
    private List<BargainHotelBean> hotelList = new ArrayList<>();
    private boolean isLastChild;

    public void updateHotelListAdapter(List<BargainHotelBean> hotelList) {
        this.hotelList = hotelList;
    }

    @Override
    public int getCount() {
        return hotelList.size();
    }

    @Override
    public BargainHotelBean getItem(int position) {
        return hotelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BargainHotelItemView hotelItemView;
        if (convertView == null) {
            hotelItemView = BargainHotelItemView_.build(parent.getContext());
        } else {
            hotelItemView = (BargainHotelItemView) convertView;
        }

        // Recomputed on every getView call; for example, with 3 hotels only position 2 is last.
        if (position == hotelList.size() - 1) {
            isLastChild = true;
        } else {
            isLastChild = false;
        }

        hotelItemView.bind(getItem(position), position, isLastChild);
        return hotelItemView;
    }
}
