package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyCashHistoryBean;
import com.lorlezo.android.views.MyCashListItemView;
import com.lorlezo.android.views.MyCashListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyCashHistoryListAdapter extends BaseAdapter {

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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyCashListItemView itemView;
		if (view == null) {
			itemView = MyCashListItemView_
					.build(parent.getContext());
		} else {
			itemView = (MyCashListItemView) view;
		}
		itemView.bind(getItemAt(position));
		return itemView;
	}

}
