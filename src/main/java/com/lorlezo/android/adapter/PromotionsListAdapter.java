/*
 * Renders PromotionBean entries as PromotionsListItemView rows, one per element, building a row
 * only when no recycled view is given and binding it through bindPromotion.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.views.PromotionsListItemView;
import com.lorlezo.android.views.PromotionsListItemView_;

import java.util.ArrayList;
import java.util.List;

public class PromotionsListAdapter
    extends BaseAdapter
{

    List<PromotionBean> items = new ArrayList<PromotionBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Keeps the given list itself and asks the list view to refresh; a null list makes getCount
     * throw NullPointerException.
     */
    public void setItems(List<PromotionBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public PromotionBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The row id is the position, e.g. the first promotion has id 0.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        PromotionsListItemView myLinearLayout;
        if (view == null) {
            myLinearLayout = PromotionsListItemView_.build(viewgroup.getContext());
        } else {
            myLinearLayout = (PromotionsListItemView)view;
        }
        myLinearLayout.bindPromotion(getItemAt(i));
        return myLinearLayout;
    }
}
