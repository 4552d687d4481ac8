/*
 * An adapter that lists SnsMemberFocusBean items, one AppMemberFocusListItemView per row. setItems
 * swaps the whole list and redraws, and row ids are simply positions.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SnsMemberFocusBean;
import com.lorlezo.android.views.AppMemberFocusListItemView;
import com.lorlezo.android.views.AppMemberFocusListItemView_;

import java.util.ArrayList;
import java.util.List;

public class AppMemberGetMyFocusListAdapter extends BaseAdapter {

	List<SnsMemberFocusBean> items = new ArrayList<SnsMemberFocusBean>();

	@Override
	public Object getItem(int position) {
		return getFocusBean(position);
	}

	public void setItems(List<SnsMemberFocusBean> items) {
		// Kept by reference rather than copied; a null list makes getCount throw.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public SnsMemberFocusBean getFocusBean(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		AppMemberFocusListItemView sView;
		// Recycled rows are cast back, so the list must only hand back views this adapter created.
		// Every row is rebound for its position.
		if (view == null) {
			sView = AppMemberFocusListItemView_
					.create(viewGroup.getContext());
		} else {
			sView = (AppMemberFocusListItemView) view;
		}
		sView.bindData(getFocusBean(position));
		return sView;
	}

}
