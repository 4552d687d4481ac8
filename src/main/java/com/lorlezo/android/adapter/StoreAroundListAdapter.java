/*
 * Shows MerchantInfo entries, building or reusing an ArroundListItemView per row and passing it
 * the merchant at that position. setMerchants stores the list by reference and asks the list to
 * redraw.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.views.ArroundListItemView;
import com.lorlezo.android.views.ArroundListItemView_;

import java.util.List;

public class StoreAroundListAdapter
    extends BaseAdapter
{


    @Override
    public Object getItem(int position) {
        return this.getMerchant(position);
    }

    /**
     * Null until setMerchants runs, and getCount reads its size, so setMerchants has to come
     * before the list first asks for rows.
     */
    private List<MerchantInfoBean.MerchantInfo> merchants;
    
    public void setMerchants(List<MerchantInfoBean.MerchantInfo> merchants){
    	this.merchants = merchants;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return merchants.size();
    }

    public MerchantInfoBean.MerchantInfo getMerchant(int position) {
        return merchants.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {
    	ArroundListItemView view;
        // A recycled row is cast back to ArroundListItemView and rebound, so only rows built here
        // may come back as convertView.
        if (convertView == null) {
        	view = ArroundListItemView_.build(viewGroup.getContext());
        } else {
        	view = (ArroundListItemView) convertView;
        }

        view.bindData(getMerchant(position));

        return view;
    }

}
