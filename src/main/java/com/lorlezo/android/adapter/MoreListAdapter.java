/*
 * List adapter over MoreListItemBean rows. setItems replaces the backing list with the caller's
 * own list and refreshes. getView reuses a recycled MyMoreSettingListItemView or builds a new one,
 * then binds the bean at that position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.views.MyMoreSettingListItemView;
import com.lorlezo.android.views.MyMoreSettingListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MoreListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before setItems is called.
	 */
	List<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

	public MoreListAdapter() {
		
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<MoreListItemBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MoreListItemBean getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Row ids are positions, so an item's id changes when the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyMoreSettingListItemView itemView;
		if (view == null) {
			itemView = MyMoreSettingListItemView_.build(parent.getContext());
		} else {
			itemView = (MyMoreSettingListItemView) view;
		}

		itemView.bind(getItemAt(position));
		return itemView;
	}

}
