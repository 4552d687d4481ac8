/*
 * Feeds CardListBean items into CardListItemView rows, reusing a recycled row when the list passes
 * one in. updateCardsListBeans replaces the whole list and redraws. Once setPmsCardNo has set a
 * number, every later row uses the bind overload that marks the matching card.
 */
package com.lorlezo.android.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class CardListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before any data arrives.
	 */
	List<CardListBean> beans = new ArrayList<CardListBean>();

	public void updateCardsListBeans(List<CardListBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public CardListBean getItem(int position) {
		return beans.get(position);
	}

	private String pmsCardNo;

	public void setPmsCardNo(String pmsCardNo) {
		this.pmsCardNo = pmsCardNo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardListItemView view;
		if (convertView == null) {
			view = CardListItemView_.build(parent.getContext());
		} else {
			view = (CardListItemView) convertView;
		}
		if (pmsCardNo != null) {
			view.bind(getItem(position), pmsCardNo);
		} else {
			view.bind(getItem(position), true);
		}
		return view;
	}
}
