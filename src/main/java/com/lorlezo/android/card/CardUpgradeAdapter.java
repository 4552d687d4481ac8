/*
 * List adapter for upgrade-card rows. updateCardDetailList swaps in a new list and card type and
 * asks the list to redraw, and getView binds each row with that shared card type.
 */
package com.lorlezo.android.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class CardUpgradeAdapter extends BaseAdapter {
    private List<UpgradeCardBean> updateCardList=new ArrayList<>();
    private String cardType;
    public void updateCardDetailList(List<UpgradeCardBean> cardList,String type){
        // The caller's list is kept by reference, so changes the caller makes to it later appear
        // on the next redraw.
        this.updateCardList=cardList;
        this.cardType=type;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return updateCardList.size();
    }

    @Override
    public UpgradeCardBean getItem(int position) {
        return updateCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Paired with isEnabled returning false for every position, so no row reacts to taps or
     * selection.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardDetailListItem cardItem;
        // A recycled row is reused when the list passes one in; otherwise a new row comes from
        // CardDetailListItem_.build.
        if (convertView == null) {
            cardItem = CardDetailListItem_.build(parent.getContext());
        } else {
            cardItem = (CardDetailListItem) convertView;
        }
        cardItem.bind(getItem(position),cardType);
        return cardItem;
    }
}
