/*
 * Adapter that shows HotelListBean items as HotelListItemView rows, reusing recycled row views and
 * rebinding each one.
 */
package com.lorlezo.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class HotelListAdapter extends BaseAdapter {

	/**
	 * Returned by isEnabled for every row; setClickable can disable all rows, and updateAdapter
	 * turns them back on.
	 */
	private boolean clickable;
	
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	List<HotelListBean> hotelList = new ArrayList<HotelListBean>();

	public void updateAdapter(List<HotelListBean> hotelList) {
		// Keeps the caller's list by reference; a null list makes getCount throw.
		this.hotelList = hotelList;
		clickable = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hotelList.size();
	}

	@Override
	public HotelListBean getItem(int i) {
		return hotelList.get(i);
	}

	@Override
	public boolean isEnabled(int position) {
		return clickable;
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HotelListItemView view;

		if (convertView == null) {
			// With no recycled view, a new row is built through the generated subclass's build
			// method.
			view = HotelListItemView_.build(parent.getContext());
		} else {
			view = (HotelListItemView) convertView;
		}
		view.bind(getItem(position));

		return view;

	}
}
