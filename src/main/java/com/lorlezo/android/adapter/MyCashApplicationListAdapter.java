/*
 * List adapter that shows MyCashApplicationBean rows with MyCashApplicationListItemView. setItems
 * replaces the list by reference and refreshes. getView builds a row view only when no recycled
 * one is given, then binds the bean at that position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyCashApplicationBean;
import com.lorlezo.android.views.MyCashApplicationListItemView;
import com.lorlezo.android.views.MyCashApplicationListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyCashApplicationListAdapter extends BaseAdapter {

	/**
	 * Empty by default, so getCount is 0 until setItems is called.
	 */
	List<MyCashApplicationBean> items = new ArrayList<MyCashApplicationBean>();
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<MyCashApplicationBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MyCashApplicationBean getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Ids equal positions.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyCashApplicationListItemView itemView;
		if (view == null) {
			itemView = MyCashApplicationListItemView_
					.build(parent.getContext());
		} else {
			itemView = (MyCashApplicationListItemView) view;
		}
		itemView.bind(getItemAt(position));
		return itemView;
	}

}
