/*
 * An adapter that shows SnsContentBean items, each in an AppSnsSearchListItemView. setItems
 * replaces the list and redraws, and row ids equal positions.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.views.AppSnsSearchListItemView;
import com.lorlezo.android.views.AppSnsSearchListItemView_;

import java.util.ArrayList;
import java.util.List;

public class AppSnsSearchAdapter extends BaseAdapter {

	List<SnsContentBean> items = new ArrayList<SnsContentBean>();

	@Override
	public Object getItem(int position) {
		return getContentBean(position);
	}

	public void setItems(List<SnsContentBean> items) {
		// The caller's list is held by reference; a null list makes getCount throw.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public SnsContentBean getContentBean(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		AppSnsSearchListItemView sView;
		// A new row is created only when none is recycled. Otherwise the recycled view is cast
		// back and rebound with the bean at this position.
		if (view == null) {
			sView = AppSnsSearchListItemView_
					.create(viewGroup.getContext());
		} else {
			sView = (AppSnsSearchListItemView) view;
		}
		sView.bindData(getContentBean(position));
		return sView;
	}

}
