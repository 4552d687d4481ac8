/*
 * Lists single MyvouchBean entries, one MyVoucherListItemView per element, reusing a passed view
 * when there is one and binding the position's voucher into it.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.MyVoucherListItemView;
import com.lorlezo.android.views.MyVoucherListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherListAdapter
    extends BaseAdapter
{

    List<MyvouchBean> items = new ArrayList<MyvouchBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Keeps the passed list, not a copy, and calls notifyDataSetChanged so rows are redrawn; a
     * null list makes getCount throw.
     */
    public void setItems(List<MyvouchBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MyvouchBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyVoucherListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = MyVoucherListItemView_.build(viewgroup.getContext());
        } else {
            // The cast relies on recycled views being rows this adapter built.
            myLinearLayout = (MyVoucherListItemView)view;
        }
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
