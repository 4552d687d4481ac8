/*
 * Lists CardsBean entries as IntegralFormItemView rows, binding each through bindCard. The
 * ArrayList is held by reference, and setCards swaps it in and notifies the attached view.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.views.IntegralFormItemView;
import com.lorlezo.android.views.IntegralFormItemView_;

import java.util.ArrayList;

public class IntegralFormAdapter extends BaseAdapter {

	private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	public void setCards(ArrayList<CardsBean> cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	public CardsBean getCard(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when cards before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View view,
			ViewGroup viewGroup) {
		IntegralFormItemView cardView;
		if (view == null) {
			// A new row is built only when none is offered for reuse; otherwise the old row is
			// rebound below.
			cardView = IntegralFormItemView_.build(viewGroup.getContext());
		} else {
			cardView = (IntegralFormItemView) view;
		}
				
		cardView.bindCard(getCard(position));
		return cardView;
	}

}
