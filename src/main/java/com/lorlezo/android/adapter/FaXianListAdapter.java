/*
 * Adapter that shows a list of MoreListItemBean entries, one FaXianListItemView per entry.
 * setItems and setData both replace the list and refresh the view.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.views.FaXianListItemView;
import com.lorlezo.android.views.FaXianListItemView_;

import java.util.ArrayList;
import java.util.List;

public class FaXianListAdapter extends BaseAdapter {

    /**
     * Package-private, and replaced by reference rather than copied; a null list makes getCount
     * throw.
     */
    List<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    public void setItems(List<MoreListItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Alias that behaves exactly like setItems.
     */
    public void setData(List<MoreListItemBean> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MoreListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FaXianListItemView itemView;
        // A row is built from the parent's Context only when there is no recycled view; otherwise
        // the recycled view is reused, because the adapter has a single view type.
        if (view == null) {
            itemView = FaXianListItemView_.build(parent.getContext());
        } else {
            itemView = (FaXianListItemView) view;
        }
        itemView.bindItem(getItem(position));
        return itemView;
    }
}
