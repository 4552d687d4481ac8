/*
 * Adapter for the list of frequent travellers. setPassagers stores the list, the isFromChoose flag
 * and an id, then refreshes. getView passes each traveller to its row, together with the whole
 * list, the flag and the id, so the row can decide its own selection mark.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.views.MyPassagerListItemView;
import com.lorlezo.android.views.MyPassagerListItemView_;

import java.util.ArrayList;

/**
 * 常用旅客列表；选择入住人时显示选中标记
 */
public class MyPassagersListAdapter extends BaseAdapter {

    private ArrayList<FavoretecontactsBean> passagers = new ArrayList<FavoretecontactsBean>();
    private boolean isFromChoose;
    /**
     * Passed to every row unchanged; the adapter itself never compares it.
     */
    private String id;

    /**
     * All three values are replaced together; the list is held by reference, not copied.
     */
    public void setPassagers(ArrayList<FavoretecontactsBean> passagers, boolean isFromChoose, String id) {
        this.passagers = passagers;
        this.isFromChoose = isFromChoose;
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return passagers.size();
    }

    @Override
    public FavoretecontactsBean getItem(int position) {
        return passagers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is built from the parent's Context only when no recycled view is available.
        MyPassagerListItemView itemView = view == null
                ? MyPassagerListItemView_.build(parent.getContext()) : (MyPassagerListItemView) view;
        itemView.bind(getItem(position), passagers, isFromChoose, id);
        return itemView;
    }
}
