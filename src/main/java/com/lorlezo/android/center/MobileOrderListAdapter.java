/*
 * BaseAdapter that lists MobileOrderBean entries, each drawn with a VoucherOrderListItem bound to
 * the bean at its position. update swaps in a new list and refreshes the view. Item ids equal
 * positions.
 */
package com.lorlezo.android.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class MobileOrderListAdapter extends BaseAdapter {

    private List<MobileOrderBean> voucherList = new ArrayList<MobileOrderBean>();

    public MobileOrderListAdapter() {
    }

    public void update(List<MobileOrderBean> voucherList) {
        // The list is kept by reference and must be non-null, because getCount calls size() on it.
        this.voucherList = voucherList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voucherList.size();
    }

    @Override
    public MobileOrderBean getItem(int position) {
        return voucherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOrderListItem item;
        // Recycled rows are cast back to VoucherOrderListItem and rebound, so every convertView
        // must be one of these items.
        if (convertView == null) {
            item = VoucherOrderListItem_.build(parent.getContext());
        } else {
            item = (VoucherOrderListItem) convertView;
        }
        item.bind(getItem(position));
        return item;
    }

}
