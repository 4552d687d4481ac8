/*
 * Backs the coupon ListView. It holds the coupon list and the number of the selected coupon, and
 * binds each row through DelayedCouponListItemView, reusing recycled rows.
 */
package com.lorlezo.android.submitOrder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.commodity.DelayedCouponBean;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class DelayedCouponListAdapter extends BaseAdapter {

    ArrayList<DelayedCouponBean> beans = new ArrayList<DelayedCouponBean>();
    private String couponsCode=null;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show on
     * the next refresh. A null or empty code leaves every check icon untouched.
     */
    public void updateVoucherListBeans(ArrayList<DelayedCouponBean> beans,String code){
        this.beans = beans;
        this.couponsCode = code;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public DelayedCouponBean getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across updates.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DelayedCouponListItemView view1 = null;
        // A recycled row is reused and rebound; otherwise build creates a row with its layout
        // already inflated.
        if (view == null) {
            view1 = DelayedCouponListItemView_.build(viewGroup.getContext());
        } else {
            view1 = (DelayedCouponListItemView)view;
        }
        view1.bind(getItem(i),couponsCode);
        return view1;
    }
}
