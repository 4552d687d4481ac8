/*
 * Supplies coupon rows to a list. It holds the coupon list and an optional selected coupon code,
 * and getView reuses or builds a VoucherListItemView for each row and binds it. Whether
 * couponsCode is null decides which bind runs, so the update methods control how rows mark a
 * coupon.
 */
package com.lorlezo.android.submitOrder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.member.MemberCouponBean;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class VoucherListAdapter extends BaseAdapter {

    ArrayList<MemberCouponBean> beans = new ArrayList<MemberCouponBean>();

    /**
     * Null means rows use the one-argument bind. Any non-null value, even an empty one, means rows
     * use the code-matching bind.
     */
    private String couponsCode = null;


    public void updateVoucherListBeans(ArrayList<MemberCouponBean> beans, String couponsCode) {
        this.beans = beans;
        this.couponsCode = couponsCode;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the list, so a code set earlier stays in effect.
     */
    public void updateVoucherListBeans(ArrayList<MemberCouponBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }
    public void removeCouponsCode() {
        // Sets an empty string rather than null, so rows still take the code-matching bind.
        // Because the code is empty, every row then hides its check mark.
        this.couponsCode = "";
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public MemberCouponBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherListItemView voucherListItemView;
        if (convertView == null) {
            // New rows come from build so their child views are found before bind runs.
            voucherListItemView = VoucherListItemView_.build(parent.getContext());
        } else {
            voucherListItemView = (VoucherListItemView) convertView;
        }
        if (couponsCode != null) {
            voucherListItemView.bind(getItem(position), couponsCode);
        } else {
            voucherListItemView.bind(getItem(position));
        }
        return voucherListItemView;
    }
}
