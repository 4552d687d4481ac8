/*
 * List adapter over CardsBean rows drawn by ChooseCardListItemView. The binding depends on cardNo.
 * Once setCardNo has supplied a non-null number, every row goes through bindSelected with that
 * number; otherwise each row goes through bind with true.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.views.ChooseCardListItemView;
import com.lorlezo.android.views.ChooseCardListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyCardListAdapter extends BaseAdapter {

	List<CardsBean> items = new ArrayList<CardsBean>();
	private String cardNo;
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void setItems(List<CardsBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Stores the number without notifying the view; only rows drawn afterwards use it.
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public CardsBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChooseCardListItemView itemView;
		if (view == null) {
			itemView = ChooseCardListItemView_
					.create(parent.getContext());
		} else {
			itemView = (ChooseCardListItemView) view;
		}
		if(this.cardNo != null) {
			itemView.bindSelected(getItemAt(position), this.cardNo);
		} else {
			itemView.bind(getItemAt(position),
					true);
		}
		return itemView;
	}

}
