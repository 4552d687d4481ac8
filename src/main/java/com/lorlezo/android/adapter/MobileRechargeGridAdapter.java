/*
 * Grid adapter for price options that draws every cell through
 * RechargeMobileGridItemView.bindPrice with a style code chosen per cell: 1 for the selected
 * position, otherwise 2 when priceMode is 0 and 3 for any other mode. setPrices replaces both the
 * list and the mode and refreshes, while setSelection only records the position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MobilePriceBean;
import com.lorlezo.android.views.RechargeMobileGridItemView;
import com.lorlezo.android.views.RechargeMobileGridItemView_;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeGridAdapter extends BaseAdapter {

	private List<MobilePriceBean> prices = new ArrayList<MobilePriceBean>();
	
	/**
	 * -1 matches no position, so no cell gets code 1 until setSelection is called.
	 */
	private int selectedPosition = -1;
	
	private int priceMode;
	
	@Override
	public Object getItem(int position) {
		return getPrice(position);
	}
	
	public void setPrices(List<MobilePriceBean> prices, int priceMode) {
		this.prices = prices;
		this.priceMode = priceMode;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return prices.size();
	}

	public MobilePriceBean getPrice(int position) {
		return prices.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RechargeMobileGridItemView itemView;
		if(view == null) {
			itemView = RechargeMobileGridItemView_.build(parent.getContext());
		} else {
			itemView = (RechargeMobileGridItemView)view;
		}
		// Example: with selection 2 and mode 0, cell 2 gets code 1 and every other cell gets code
		// 2.
		if(selectedPosition == position) {
			itemView.bindPrice(prices.get(position), 1);
		} else {
			if(priceMode == 0) {
				itemView.bindPrice(prices.get(position), 2);
			} else {
				itemView.bindPrice(prices.get(position), 3);
			}
		}
		
		return itemView;
	}

	/**
	 * Does not call notifyDataSetChanged; the new selection appears only when the grid next
	 * redraws.
	 */
	public void setSelection(int position) {
		selectedPosition = position;
	}

}
