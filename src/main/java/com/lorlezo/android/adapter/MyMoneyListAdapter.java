/*
 * Backs a ListView of MyBalanceBean records, drawing each one with the same MyFensListItemView row
 * type as the points list but through bindBalance. setItems swaps in a new list and redraws, and
 * each row's id equals its position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyBalanceBean;
import com.lorlezo.android.views.MyFensListItemView;
import com.lorlezo.android.views.MyFensListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyListAdapter extends BaseAdapter {
    List<MyBalanceBean> items = new ArrayList<MyBalanceBean>();

    /**
     * Stores the list by reference; a null list would make getCount throw, so pass an empty list
     * to clear the rows.
     */
    public void setItems(List<MyBalanceBean> items) {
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

    public MyBalanceBean getBean(int i) {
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
            // Recycled rows can be cast because getView only ever creates MyFensListItemView rows.
            itemView = (MyFensListItemView) view;
        }
        itemView.bindBalance(getBean(i));
        return itemView;
    }
}
