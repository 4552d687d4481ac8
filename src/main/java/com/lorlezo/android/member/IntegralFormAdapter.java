/*
 * List adapter for card point rows. updateIntegralFormlist swaps in a new backing list and
 * notifies the list view. getView reuses or builds an IntegralFormItemView and binds the
 * CardListBean at that position.
 */
package com.lorlezo.android.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.card.CardListBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class IntegralFormAdapter extends BaseAdapter {

	private List<CardListBean> cardsBeans = new ArrayList<CardListBean>();

	public void updateIntegralFormlist(List<CardListBean> integralFormlist) {
		// The list is kept by reference, not copied, so later changes the caller makes show up
		// after the next notify.
		cardsBeans = integralFormlist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cardsBeans.size();
	}

	@Override
	public CardListBean getItem(int position) {
		return cardsBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralFormItemView integralFormItemView;
		// A recycled convertView is cast, not checked, so it must come from this adapter.
		if (convertView == null) {
			integralFormItemView = IntegralFormItemView_.build(parent.getContext());
		} else {
			integralFormItemView = (IntegralFormItemView) convertView;
		}
		integralFormItemView.bind(getItem(position));
		return integralFormItemView;
	}
}
