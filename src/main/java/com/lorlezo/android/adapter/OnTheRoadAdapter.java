/*
 * Displays FavourableBean entries, one OnTheRoadListItemView row each, reusing the view the list
 * passes in when present and filling it through bindFavourable.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.FavourableBean;
import com.lorlezo.android.views.OnTheRoadListItemView;
import com.lorlezo.android.views.OnTheRoadListItemView_;

import java.util.ArrayList;
import java.util.List;

public class OnTheRoadAdapter
    extends BaseAdapter
{

    /**
     * Starts empty, so getCount returns 0 until setItems swaps in the caller's list and triggers
     * notifyDataSetChanged.
     */
    List<FavourableBean> items = new ArrayList<FavourableBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<FavourableBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public FavourableBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // Ids equal positions, so after setItems the same id can name a different FavourableBean.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        OnTheRoadListItemView onTheRoadListItemView;
        if (view == null) {
            onTheRoadListItemView = OnTheRoadListItemView_.build(viewgroup.getContext());
        } else {
            onTheRoadListItemView = (OnTheRoadListItemView)view;
        }
        // getItemAt throws IndexOutOfBoundsException for positions outside the current list.
        onTheRoadListItemView.bindFavourable(getItemAt(i));
        return onTheRoadListItemView;
    }
}
