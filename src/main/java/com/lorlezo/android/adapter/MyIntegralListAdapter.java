/*
 * List adapter over MyIntegralBean.CardPointListBean entries, each drawn by
 * MyIntegralListItemView.bind. setItems replaces the list by reference and calls
 * notifyDataSetChanged. getView builds a row view only when none is recycled.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.views.MyIntegralListItemView;
import com.lorlezo.android.views.MyIntegralListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralListAdapter extends BaseAdapter {

	/**
	 * Empty until setItems is called; because the field is private, getItemAt is the way to read
	 * entries.
	 */
	private List<MyIntegralBean.CardPointListBean> items = new ArrayList<MyIntegralBean.CardPointListBean>();

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<MyIntegralBean.CardPointListBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MyIntegralBean.CardPointListBean getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Ids are positions.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyIntegralListItemView itemView;
		if (view == null) {
			itemView = MyIntegralListItemView_.build(parent.getContext());
		} else {
			itemView = (MyIntegralListItemView) view;
		}
		itemView.bind(getItemAt(position));
		return itemView;
	}
}
