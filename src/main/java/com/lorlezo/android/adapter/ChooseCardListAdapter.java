/*
 * Adapter for a list of member cards. It passes each card, together with the selected card number,
 * to its row view, which decides whether to show the check mark.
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

/**
 * 选择会员卡列表，选中的卡号打勾
 */
public class ChooseCardListAdapter extends BaseAdapter {

    private List<CardsBean> cards = new ArrayList<CardsBean>();
    private String selectedCardNo;

    public void setCards(List<CardsBean> cards, String selectedCardNo) {
        // The caller's list is kept by reference, not copied. notifyDataSetChanged redraws the
        // rows with the new selection.
        this.cards = cards;
        this.selectedCardNo = selectedCardNo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardsBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; a new item view is created only when the view passed
        // in is null.
        ChooseCardListItemView itemView = view == null
                ? ChooseCardListItemView_.create(parent.getContext()) : (ChooseCardListItemView) view;
        itemView.bindSelected(getItem(position), selectedCardNo);
        return itemView;
    }
}
