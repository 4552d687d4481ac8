/*
 * Lists SortItemBean entries, each drawn by a SortListItemView that is also given the stored
 * sortIndex. updateItems swaps both values at once and triggers a redraw. Before any update the
 * list is empty and sortIndex is zero.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SortItemBean;
import com.lorlezo.android.views.SortListItemView;
import com.lorlezo.android.views.SortListItemView_;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends BaseAdapter {
	/**
	 * Package-visible and initially empty, so getCount is zero until updateItems runs; the new
	 * list is then kept by reference.
	 */
	List<SortItemBean> items=new ArrayList<SortItemBean>();
	private int sortIndex=0;
	@Override
	public Object getItem(int position) {

		return this.getSortItem(position);
	}

	public void updateItems(List<SortItemBean> items, int sortIndex) {
		this.items = items;
		this.sortIndex=sortIndex;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	public SortItemBean getSortItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
	    SortListItemView sortItemView;

		// Only new rows are built; a recycled one is cast back to SortListItemView, so the list
		// must only hand back rows made here.
		if (convertView == null) {
			sortItemView = SortListItemView_.build(viewGroup.getContext());
		} else {
			sortItemView = (SortListItemView) convertView;
		}
		sortItemView.bind(getSortItem(position), sortIndex);

		return sortItemView;
	}

}
