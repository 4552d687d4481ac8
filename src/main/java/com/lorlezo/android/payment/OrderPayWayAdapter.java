/*
 * Backs the pay-way list view: updateAdapter swaps in the list and the selected position and then
 * redraws. getView reuses or builds an OrderPayWayItemView row and marks the row whose position
 * equals selectId.
 */
package com.lorlezo.android.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class OrderPayWayAdapter extends BaseAdapter {

    private List<PayWayItemBean> sortListBeans = new ArrayList<PayWayItemBean>();
    /**
     * Position of the selected row; no row is marked when it falls outside the list.
     */
    private int selectId;

    public void updateAdapter(List<PayWayItemBean> sortListBeans, int selectId){
        // Keeps the caller's list reference, so later changes to that list appear on the next
        // redraw.
        this.sortListBeans=sortListBeans;
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortListBeans.size();
    }

    @Override
    public PayWayItemBean getItem(int position) {
        return sortListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrderPayWayItemView uolv ;
        if (view==null){
            uolv= OrderPayWayItemView_.build(viewGroup.getContext());
        }else{
            uolv = (OrderPayWayItemView) view;
        }
        boolean isSelect = (selectId==position);

        // Only the last row gets setDivider(true), and recycled views are reset to false for every
        // other position.
        if(position==getCount()-1){
            uolv.setDivider(true);
        }else{
            uolv.setDivider(false);
        }

        uolv.bind(getItem(position),isSelect);
        return uolv;
    }
}
