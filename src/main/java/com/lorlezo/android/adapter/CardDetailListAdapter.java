/*
 * An adapter that shows UpdateCardBean items as CardDetailListItem rows, each bound with the same
 * cardTypeId. Every row reports itself disabled, so the list treats none of them as clickable or
 * selectable.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.UpdateCardBean;
import com.lorlezo.android.views.CardDetailListItem;
import com.lorlezo.android.views.CardDetailListItem_;

import java.util.ArrayList;
import java.util.List;

public class CardDetailListAdapter extends BaseAdapter {
	
    private List<UpdateCardBean> items = new ArrayList<UpdateCardBean>();
    /**
     * Null until setData is called, and passed unchanged to every row's bind.
     */
    private String cardTypeId;

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}
    
    public void setData(List<UpdateCardBean> items,String cardTypeId) {
        // The list is kept by reference; a null list makes getCount throw.
        this.items = items;
        this.cardTypeId = cardTypeId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public UpdateCardBean getCard(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
    	CardDetailListItem cardDetailListItem;
        if (view == null) {
        	// Recycled rows are cast back and rebound with the card at this position and the
        	// shared cardTypeId.
        	cardDetailListItem = CardDetailListItem_.create(viewGroup.getContext());
        } else {
        	cardDetailListItem = (CardDetailListItem) view;
        }
        cardDetailListItem.bind(getCard(position),cardTypeId);
		return cardDetailListItem;
	}

	/**
	 * Returning false here and from isEnabled for every position makes the list skip click and
	 * selection handling for all rows.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
