/*
 * Lists recharge amounts: each ReChargeMoneyBean becomes a ReChargeMoneyListItemView row, and
 * every row is bound with its bean plus the single rechargeAmount the adapter holds.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.ReChargeMoneyBean;
import com.lorlezo.android.views.ReChargeMoneyListItemView;
import com.lorlezo.android.views.ReChargeMoneyListItemView_;

import java.util.ArrayList;
import java.util.List;

public class RechargeMoneyListAdapter
    extends BaseAdapter
{

    List<ReChargeMoneyBean> items = new ArrayList<ReChargeMoneyBean>();

    /**
     * Stays 100 until setData replaces it; all rows get the same value.
     */
    private int rechargeAmount = 100;

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * E.g. setData(three beans, 50) gives getCount 3 and each of the three rows bindMoney(bean,
     * 50); both fields change before notifyDataSetChanged so the redraw sees them together.
     */
    public void setData(List<ReChargeMoneyBean> items, int rechargeAmount) {
        this.items = items;
        this.rechargeAmount = rechargeAmount;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public ReChargeMoneyBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ReChargeMoneyListItemView reChargeMoneyListItemView;
        if (view == null) {
            reChargeMoneyListItemView = ReChargeMoneyListItemView_.build(viewgroup.getContext());
        } else {
            reChargeMoneyListItemView = (ReChargeMoneyListItemView)view;
        }
        reChargeMoneyListItemView.bindMoney(getItemAt(i), rechargeAmount);
        return reChargeMoneyListItemView;
    }
}
