/*
 * Maps each MyselfPriceListBean to a MySelfPriceListItemView row, building the row only when the
 * list view has none to recycle and then binding that position's bean.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.views.MySelfPriceListItemView;
import com.lorlezo.android.views.MySelfPriceListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MySelfPriceListAdapter
    extends BaseAdapter
{

    /**
     * Initialised empty so a new adapter reports zero rows; setItems swaps in the given list and
     * notifies observers to redraw.
     */
    List<MyselfPriceListBean> items = new ArrayList<MyselfPriceListBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<MyselfPriceListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public MyselfPriceListBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The position is returned as the id, e.g. position 4 gives id 4.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MySelfPriceListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = MySelfPriceListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (MySelfPriceListItemView)view;
        }
        myLinearLayout.bind(getItemAt(i));
        return myLinearLayout;
    }
}
