/*
 * An adapter that shows SnsReplayBean items, each in an AppSnsReplaySearchListItemView. setItems
 * swaps the list wholesale and redraws, and row ids equal positions.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SnsReplayBean;
import com.lorlezo.android.views.AppSnsReplaySearchListItemView;
import com.lorlezo.android.views.AppSnsReplaySearchListItemView_;

import java.util.ArrayList;
import java.util.List;

public class AppSnsReplaySearchAdapter extends BaseAdapter {

	List<SnsReplayBean> items = new ArrayList<SnsReplayBean>();

	@Override
	public Object getItem(int position) {
		return getReplayBean(position);
	}

	public void setItems(List<SnsReplayBean> items) {
		// Kept by reference, not copied; a null list makes getCount throw.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public SnsReplayBean getReplayBean(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		AppSnsReplaySearchListItemView sView;
		// Only a missing view triggers a new row. A recycled one is cast back, so it must be an
		// AppSnsReplaySearchListItemView, and it is rebound for this position.
		if (view == null) {
			sView = AppSnsReplaySearchListItemView_
					.create(viewGroup.getContext());
		} else {
			sView = (AppSnsReplaySearchListItemView) view;
		}
		sView.bindData(getReplayBean(position));
		return sView;
	}

}
