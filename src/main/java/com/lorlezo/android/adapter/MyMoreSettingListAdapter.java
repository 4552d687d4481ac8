/*
 * Turns a list of MoreListItemBean into setting rows, one MyMoreSettingListItemView each, made
 * fresh or reused and then bound to that position's bean.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.views.MyMoreSettingListItemView;
import com.lorlezo.android.views.MyMoreSettingListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyMoreSettingListAdapter
    extends BaseAdapter
{

    List<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged so the list view asks again for
     * count and rows; a null list makes getCount throw.
     */
    public void setItems(List<MoreListItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MoreListItemBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The row id is simply the position, e.g. the third row has id 2.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyMoreSettingListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = MyMoreSettingListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (MyMoreSettingListItemView)view;
        }
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
