/*
 * Adapter that shows a list of HelpBean entries, one HelpListItemView per entry. setHelpList
 * replaces the list and refreshes the view.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.HelpBean;
import com.lorlezo.android.views.HelpListItemView;
import com.lorlezo.android.views.HelpListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; a null list makes getCount throw.
	 */
	List<HelpBean> helpList = new ArrayList<HelpBean>();

	public void setHelpList(List<HelpBean> helpList) {
		this.helpList = helpList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return helpList.size();
	}

	@Override
	public HelpBean getItem(int position) {
		return helpList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HelpListItemView itemView;
		// A row is built only when there is no recycled view, and the recycled view is reused as
		// is because the adapter has a single view type.
		if (view == null) {
			itemView = HelpListItemView_.build(parent.getContext());
		} else {
			itemView = (HelpListItemView) view;
		}
		itemView.bindData(getItem(position));
		return itemView;
	}
}
