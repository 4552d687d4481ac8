/*
 * One row per MyMessageBean: builds a MyMessageListItemView when no view is offered for reuse,
 * then binds the position's bean into it.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyMessageBean;
import com.lorlezo.android.views.MyMessageListItemView;
import com.lorlezo.android.views.MyMessageListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyMessageListAdapter
    extends BaseAdapter
{

    /**
     * Empty at first, so getCount is 0 until setItems hands over a list, which is kept as given
     * and must not be null.
     */
    List<MyMessageBean> items = new ArrayList<MyMessageBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<MyMessageBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MyMessageBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyMessageListItemView myLinearLayout;
        // A recycled view is cast straight to the row type, so it must be one this adapter
        // returned.
        if (view == null) {
            myLinearLayout = MyMessageListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (MyMessageListItemView)view;
        }
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
