/*
 * Backs the amount grid with a list of MobilePriceBean cells, reusing row views. Each cell is
 * styled by whether it is the selected position and by a mode flag that is supplied together with
 * the list.
 */
package com.lorlezo.android.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class MobileRechargeGridAdapter extends BaseAdapter {

	private List<MobilePriceBean> priceBeanList = new ArrayList<>();

	/**
	 * Mode 0 styles unselected cells as placeholders; any other value styles them as live prices.
	 */
	public void updateRechargeGridAdapter(List<MobilePriceBean> priceBeanList, int value) {
		this.priceBeanList = priceBeanList;
		this.value=value;
		notifyDataSetChanged();
	}

	/**
	 * -1 means no selection. setSelection only stores the index, so callers must call
	 * notifyDataSetChanged themselves.
	 */
	private int clickTemp = -1;
	private int value;

	@Override
	public int getCount() {
		return priceBeanList.size();
	}

	@Override
	public MobilePriceBean getItem(int position) {
		return priceBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeMobileGridItemView view;
		if (convertView == null) {
			view = RechargeMobileGridItemView_.build(parent.getContext());
		} else {
			view = (RechargeMobileGridItemView) convertView;
		}
		
		// The selected cell always uses style 1, whatever the mode.
		if (this.clickTemp == position) {
			view.bind(priceBeanList.get(position), 1);
		} else {
			if(value==0){
				view.bind(priceBeanList.get(position), 2);
			}else{
				view.bind(priceBeanList.get(position), 3);
			}
		}
		return view;
	}

	public void setSelection(int position) {
		clickTemp = position;
	}
}
