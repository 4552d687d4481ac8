/*
 * Backs a list of payment options that marks one row as chosen. updatePayWayBeans replaces the
 * list and the chosen position, then redraws the list. getView shows each item's text, hides the
 * time field, and shows the check mark only on the row whose position equals selectSortId.
 */
package com.lorlezo.android.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.hotel.ConditionItemBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 支付方式列表，选中的打勾
 */
@EBean
public class PayWayAdapter extends BaseAdapter {
    private List<ConditionItemBean> payWays = new ArrayList<>();
    /**
     * Compared with row positions, not with any id in the item. A value outside 0..count-1 leaves
     * every row unchecked.
     */
    private int selectSortId;

    public void updatePayWayBeans(List<ConditionItemBean> payWays, int selectSortId) {
        // Keeps the caller's list reference. Passing null makes getCount throw.
        this.payWays = payWays;
        this.selectSortId = selectSortId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public ConditionItemBean getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when the list supplies one, and inflates a new row only when it
        // does not.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_way_list_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.payWayName)).setText(getItem(position).getText());
        // The time field is hidden on every row.
        ViewUtils.setGone(view.findViewById(R.id.payWayTime), true);
        ViewUtils.setGone(view.findViewById(R.id.checkedImage), position != selectSortId);
        return view;
    }
}
