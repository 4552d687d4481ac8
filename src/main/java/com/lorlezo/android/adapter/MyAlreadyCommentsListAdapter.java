/*
 * List adapter that renders GetMyDntListBean rows through
 * MyWaitingCommentsListItemView.bindDntList. setItems keeps the given list itself and calls
 * notifyDataSetChanged. getView reuses the recycled row view when one is passed in and builds a
 * new one otherwise.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.GetMyDntListBean;
import com.lorlezo.android.views.MyWaitingCommentsListItemView;
import com.lorlezo.android.views.MyWaitingCommentsListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyAlreadyCommentsListAdapter extends BaseAdapter {

	/**
	 * Empty until setItems is called, so the list starts with no rows.
	 */
	List<GetMyDntListBean> items = new ArrayList<GetMyDntListBean>();

	public MyAlreadyCommentsListAdapter() {
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);

	}

	public void setItems(List<GetMyDntListBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public GetMyDntListBean getItemAt(int position) {
		return items.get(position);

	}

	/**
	 * The position doubles as the row id.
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
		itemView.bindDntList(getItemAt(position));
		return itemView;

	}

}
