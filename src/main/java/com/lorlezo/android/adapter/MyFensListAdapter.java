/*
 * Supplies a ListView with one row per MyIntegralBean, each row a MyFensListItemView filled
 * through bindIntegral. Callers replace the whole list through setItems, which triggers a redraw,
 * and each row's id is simply its position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.views.MyFensListItemView;
import com.lorlezo.android.views.MyFensListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyFensListAdapter extends BaseAdapter {
    List<MyIntegralBean> items = new ArrayList<MyIntegralBean>();

    /**
     * Keeps the caller's list object itself, so later edits to that list change what getCount and
     * getView report; notifyDataSetChanged makes the ListView query again.
     */
    public void setItems(List<MyIntegralBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getBean(i);
    }

    public MyIntegralBean getBean(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyFensListItemView itemView;
        if (view == null) {
            itemView = MyFensListItemView_.create(viewGroup.getContext());
        } else {
            // The cast holds because this adapter only ever creates MyFensListItemView rows for
            // the list to recycle.
            itemView = (MyFensListItemView) view;
        }
        itemView.bindIntegral(getBean(i));
        return itemView;
    }
}
