/*
 * Lists payment options: each PayWayItemBean gets a PayWayListItemView row, and every row is bound
 * together with the one payWay string the adapter holds.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.PayWayItemBean;
import com.lorlezo.android.views.PayWayListItemView;
import com.lorlezo.android.views.PayWayListItemView_;

import java.util.ArrayList;
import java.util.List;

public class PayWayListAdapter
    extends BaseAdapter
{

    List<PayWayItemBean> items = new ArrayList<PayWayItemBean>();

    /**
     * Shared by all rows; it changes only through setData, which sets it together with the list.
     */
    private String payWay = "";

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Sets both values before notifyDataSetChanged so a redraw sees the new list and payWay
     * together; the list is kept as given and must not be null.
     */
    public void setData(List<PayWayItemBean> items, String payWay) {
        this.items = items;
        this.payWay = payWay;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public PayWayItemBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        PayWayListItemView payWayListItemView;
        if (view == null) {
            payWayListItemView = PayWayListItemView_.build(viewgroup.getContext());
        } else {
            payWayListItemView = (PayWayListItemView)view;
        }
        payWayListItemView.bindPayWay(getItemAt(i), payWay);
        return payWayListItemView;
    }
}
