/*
 * List adapter that renders MyCashHistoryBean rows through MyFensListItemView.bindCashHistory.
 * setItems swaps in the caller's list and refreshes, and getView reuses a recycled view or builds
 * one.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyCashHistoryBean;
import com.lorlezo.android.views.MyFensListItemView;
import com.lorlezo.android.views.MyFensListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyCashHistoryListAdapter extends BaseAdapter {

	/**
	 * Empty until setItems is called, so no rows are shown before then.
	 */
	List<MyCashHistoryBean> items = new ArrayList<MyCashHistoryBean>();
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<MyCashHistoryBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MyCashHistoryBean getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * The position is used as the id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyFensListItemView itemView;
		if (view == null) {
			itemView = MyFensListItemView_
					.build(parent.getContext());
		} else {
			itemView = (MyFensListItemView) view;
		}
		itemView.bindCashHistory(getItemAt(position));
		return itemView;
	}

}
