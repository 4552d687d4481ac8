/*
 * List adapter that renders HotelCommentList rows through
 * MyWaitingCommentsListItemView.bindHotelCommentList. setItems keeps the caller's list and
 * refreshes. getView reuses the recycled row or builds a fresh one, then binds the item at that
 * position.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.HotelCommentList;
import com.lorlezo.android.views.MyWaitingCommentsListItemView;
import com.lorlezo.android.views.MyWaitingCommentsListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyHotelCommentListAdapter extends BaseAdapter {

	/**
	 * Empty until setItems is called, so the list starts with no rows.
	 */
	List<HotelCommentList> items = new ArrayList<HotelCommentList>();

	public MyHotelCommentListAdapter() {
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);

	}

	public void setItems(List<HotelCommentList> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HotelCommentList getItemAt(int position) {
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
		MyWaitingCommentsListItemView itemView;
		if (view == null) {
			itemView = MyWaitingCommentsListItemView_
					.build(parent.getContext());
		} else {
			itemView = (MyWaitingCommentsListItemView) view;
		}
		itemView.bindHotelCommentList(getItemAt(position));
		return itemView;

	}

}
