/*
 * A grid adapter for VoucherCardBean items shown as RechargeCardItemView cells. The state passed
 * to bindCard depends on the selected position and on the mode given in setData.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.VoucherCardBean;
import com.lorlezo.android.views.RechargeCardItemView;
import com.lorlezo.android.views.RechargeCardItemView_;

import java.util.ArrayList;
import java.util.List;

public class CardRechargeGridAdapter extends BaseAdapter {
	
	private List<VoucherCardBean> items = new ArrayList<VoucherCardBean>();
	private int mode;
	/**
	 * -1 means no cell is selected, because no position equals it.
	 */
	private int selection = -1;
	
	@Override
	public Object getItem(int position) {
		return getVoucher(position);
	}

	public void setData(List<VoucherCardBean> items, int mode) {
		// The list is kept by reference; a null list makes getCount throw.
		this.items = items;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public VoucherCardBean getVoucher(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		RechargeCardItemView rechargeCardItem;
		if (view == null) {
			rechargeCardItem = RechargeCardItemView_.build(viewGroup.getContext());
		} else {
			rechargeCardItem = (RechargeCardItemView) view;
		}
		// The state is chosen per cell: 1 for the selected position, otherwise 2 when mode is 0
		// and 3 for any other mode. For example, with selection 2 and mode 5, position 2 gets 1
		// and position 0 gets 3.
		if(selection == position){
			rechargeCardItem.bindCard(items.get(position), 1);
		}else{
			if(mode == 0){
				rechargeCardItem.bindCard(items.get(position), 2);	
			}else{	
				rechargeCardItem.bindCard(items.get(position), 3);	
			}	
		}
		return rechargeCardItem;
	}
	
	/**
	 * Only stores the index without redrawing, so visible cells change after the next
	 * notifyDataSetChanged or redraw. setData does not reset it.
	 */
	public void setSelection(int selection){
		this.selection = selection;
	}
}
