/*
 * Adapter for the recharge-amount list. updateReChargeMoneyBeans stores the rows and the selected
 * amount and triggers a redraw, and getView binds each row view with that amount.
 */
package com.lorlezo.android.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import com.lorlezo.android.beans.ReChargeMoneyBean;

@EBean
public class RechargeMoneyListAdapter extends BaseAdapter {
    List<ReChargeMoneyBean> reChargeMoneyBeans = new ArrayList<>();
    /**
     * Default of 100 stays until updateReChargeMoneyBeans replaces it.
     */
    private int selectedMoney=100;

    public void updateReChargeMoneyBeans(List<ReChargeMoneyBean> reChargeMoneyBeans,int selectedMoney) {
        this.reChargeMoneyBeans = reChargeMoneyBeans;
        this.selectedMoney=selectedMoney;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reChargeMoneyBeans.size();
    }

    @Override
    public ReChargeMoneyBean getItem(int position) {
        return reChargeMoneyBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReChargeMoneyListItemView view;
        // New rows go through ReChargeMoneyListItemView_.build so their child views are found
        // before bind uses them.
        if (convertView == null) {
            view = ReChargeMoneyListItemView_.build(parent.getContext());
        } else {
            view = (ReChargeMoneyListItemView) convertView;
        }
        view.bind(getItem(position),selectedMoney);
        return view;
    }
}
