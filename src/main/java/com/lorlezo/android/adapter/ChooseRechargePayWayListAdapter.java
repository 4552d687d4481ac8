/*
 * Lists payment-method strings for a recharge screen. setData swaps in the list and the chosen
 * method. getView hands each string, together with the chosen one, to a recycled row view so the
 * row can mark the match.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.views.ChooseRechargePayWayListItemView;
import com.lorlezo.android.views.ChooseRechargePayWayListItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值支付方式列表，当前选中的方式打勾
 */
public class ChooseRechargePayWayListAdapter extends BaseAdapter {

    private List<String> payWays = new ArrayList<String>();
    private String chosenPayWay;

    /**
     * Keeps the caller's list object rather than a copy, so later edits to it appear only after
     * another setData or notifyDataSetChanged; a null list makes getCount throw.
     */
    public void setData(List<String> payWays, String chosenPayWay) {
        this.payWays = payWays;
        this.chosenPayWay = chosenPayWay;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public String getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is built only when the ListView has none to recycle; the cast holds because
        // the adapter reports a single view type, so convertView is always a row of this class.
        ChooseRechargePayWayListItemView itemView = view == null
                ? ChooseRechargePayWayListItemView_.create(parent.getContext()) : (ChooseRechargePayWayListItemView) view;
        itemView.bind(getItem(position), chosenPayWay);
        return itemView;
    }
}
