/*
 * Grid adapter that binds each MyMedalBean to a MyMedalGridItemView, reusing recycled cells.
 * setSelectedPosition stores the position and refreshes, while setItems only swaps the list.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.views.MyMedalGridItemView;
import com.lorlezo.android.views.MyMedalGridItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyMedalGridAdapter extends BaseAdapter {

	/**
	 * -1 matches no position, so nothing is selected at the start.
	 */
	private int selectedPosition = -1;

	List<MyMedalBean> items = new ArrayList<MyMedalBean>();
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must refresh before the grid shows the new
	 * list or its new count.
	 */
	public void setItems(List<MyMedalBean> items) {
		this.items = items;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MyMedalBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyMedalGridItemView itemView;
		if (view == null) {
			itemView = MyMedalGridItemView_.build(parent.getContext());
		} else {
			itemView = (MyMedalGridItemView) view;
		}
		itemView.bind(getItemAt(position));
		return itemView;
	}
}
