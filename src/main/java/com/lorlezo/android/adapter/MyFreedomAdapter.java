/*
 * List adapter in which each row is a whole ArrayList of MyselfPriceListBean, passed in a single
 * call to TicketListItemView.bindPriceList. setItems swaps the outer list and refreshes. getCount
 * is the number of inner lists, not the number of beans.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.views.TicketListItemView;
import com.lorlezo.android.views.TicketListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyFreedomAdapter extends BaseAdapter {

	List<ArrayList<MyselfPriceListBean>> items = new ArrayList<ArrayList<MyselfPriceListBean>>();

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<ArrayList<MyselfPriceListBean>> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the inner list itself; for example, row 0 receives items.get(0) with all of its
	 * beans.
	 */
	public ArrayList<MyselfPriceListBean> getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TicketListItemView itemView;
		if (view == null) {
			itemView = TicketListItemView_
					.build(parent.getContext());
		} else {
			itemView = (TicketListItemView) view;
		}
		itemView.bindPriceList(getItemAt(position));
		return itemView;
	}

}
