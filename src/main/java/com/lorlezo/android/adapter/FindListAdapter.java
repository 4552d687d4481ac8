/*
 * Adapter that shows a list of FindBean entries, each bound to a FindListItemView through
 * bindFind. setList replaces the list and refreshes the view.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.FindBean;
import com.lorlezo.android.views.FindListItemView;
import com.lorlezo.android.views.FindListItemView_;

import java.util.ArrayList;
import java.util.List;

public class FindListAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setList, not copied; a null list makes getCount throw.
     */
    List<FindBean> list = new ArrayList<FindBean>();

    public void setList(List<FindBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FindBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FindListItemView itemView;
        // Rows are built from the parent's Context only when nothing can be recycled.
        if (view == null) {
            itemView = FindListItemView_.build(parent.getContext());
        } else {
            itemView = (FindListItemView) view;
        }
        itemView.bindFind(getItem(position));
        return itemView;
    }
}
