/*
 * Shows MyNewOrderManagerBean entries as MyNewOrdersListItemView rows, one per list element, with
 * getView reusing a passed view or building a new one before binding.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.views.MyNewOrdersListItemView;
import com.lorlezo.android.views.MyNewOrdersListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyNewOrderListAdapter
    extends BaseAdapter
{

    /**
     * Starts as an empty list, so the adapter reports zero rows until setItems; setItems keeps the
     * passed list object rather than a copy.
     */
    List<MyNewOrderManagerBean> items = new ArrayList<MyNewOrderManagerBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<MyNewOrderManagerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MyNewOrderManagerBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyNewOrdersListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = MyNewOrdersListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (MyNewOrdersListItemView)view;
        }
        // getItemAt uses List.get, so a position outside 0 to getCount minus one throws
        // IndexOutOfBoundsException.
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
