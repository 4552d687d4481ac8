/*
 * Adapter for the fragment's outer list, with one BargainListItemView per bargain group that is
 * reused as rows scroll. updateBargainListAdapter swaps the list reference and notifies the
 * ListView.
 */
package com.lorlezo.android.bargain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class BargainListAdapter extends BaseAdapter {
    private List<BargainListBean> hotelList = new ArrayList<>();

    public void updateBargainListAdapter(List<BargainListBean> hotelList) {
        // Stores the caller's list itself; the fragment passes hotelList, so appended pages appear
        // on the next notify.
        this.hotelList = hotelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotelList.size();
    }

    @Override
    public BargainListBean getItem(int position) {
        return hotelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BargainListItemView listItemView;
        if (convertView == null) {
            listItemView = BargainListItemView_.build(parent.getContext());
        } else {
            listItemView = (BargainListItemView) convertView;
        }
        listItemView.bind(getItem(position));
        return listItemView;
    }
}
