/*
 * Grid adapter that binds each MyGridItemBean to a MyGridItemView, reusing recycled cells. setData
 * and setSelectedPosition each store their argument and call notifyDataSetChanged so the grid
 * redraws.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyGridItemBean;
import com.lorlezo.android.views.MyGridItemView;
import com.lorlezo.android.views.MyGridItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyGridAdapter extends BaseAdapter {

	/**
	 * -1 matches no position, so nothing is selected at the start.
	 */
	private int selectedPosition = -1;

	List<MyGridItemBean> items = new ArrayList<MyGridItemBean>();
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setData(List<MyGridItemBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MyGridItemBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyGridItemView itemView;
		if (view == null) {
			itemView = MyGridItemView_.build(parent.getContext());
		} else {
			itemView = (MyGridItemView) view;
		}
		// Each cell is bound from its bean alone through bind.
		itemView.bind(getItemAt(position));
		return itemView;
	}
}
