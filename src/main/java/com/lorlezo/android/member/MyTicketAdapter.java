/*
 * List adapter where each row is one group of coupons: updateTicketList stores the given outer
 * list and refreshes, and getView reuses or builds a TicketListItemView and binds the group at
 * that position.
 */
package com.lorlezo.android.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class MyTicketAdapter extends BaseAdapter {

    List<ArrayList<MemberCouponBean>> vouchLists = new ArrayList<>();

    public void updateTicketList(List<ArrayList<MemberCouponBean>> vouchLists) {
        // Stores the reference itself, so later changes to the caller's list show after the next
        // refresh; a null list makes getCount throw.
        this.vouchLists = vouchLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vouchLists.size();
    }

    @Override
    public ArrayList<MemberCouponBean> getItem(int position) {
        return vouchLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketListItemView ticketListItemView;
        if (convertView == null) {
            ticketListItemView = TicketListItemView_.build(parent.getContext());
        } else {
            ticketListItemView = (TicketListItemView) convertView;
        }
        ticketListItemView.bind(getItem(position));
        return ticketListItemView;
    }
}
