/*
 * Backs a list of orders: each MyOrderManagerBean becomes a MyOrdersListItemView row, recycled
 * when the list passes one in, then bound to the bean.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyOrderManagerBean;
import com.lorlezo.android.views.MyOrdersListItemView;
import com.lorlezo.android.views.MyOrdersListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersListAdapter
    extends BaseAdapter
{

    List<MyOrderManagerBean> items = new ArrayList<MyOrderManagerBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Takes the caller's list itself and refreshes the list view; passing null leaves getCount to
     * fail with a NullPointerException.
     */
    public void setItems(List<MyOrderManagerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MyOrderManagerBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyOrdersListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = MyOrdersListItemView_.build(viewgroup.getContext());
        } else {
            // Recycling assumes the passed view is a MyOrdersListItemView; any other view would
            // throw ClassCastException here.
            myLinearLayout = (MyOrdersListItemView)view;
        }
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
