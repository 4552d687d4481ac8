/*
 * Shows groups of vouchers: each list element is an ArrayList of MyvouchBean, and its row, a
 * TicketListItemView, receives the whole group through bindVouchers.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.TicketListItemView;
import com.lorlezo.android.views.TicketListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyTicketAdapter
    extends BaseAdapter
{

    /**
     * One row per inner list, so items holding [a, b] and [c] yields a count of 2, not 3.
     */
    List<ArrayList<MyvouchBean>> items = new ArrayList<ArrayList<MyvouchBean>>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<ArrayList<MyvouchBean>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Hands back the inner list itself, so the row sees the same list object the caller set.
     */
    public ArrayList<MyvouchBean> getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        TicketListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = TicketListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (TicketListItemView)view;
        }
        myLinearLayout.bindVouchers(getItemAt(i));
        return myLinearLayout;
    }
}
