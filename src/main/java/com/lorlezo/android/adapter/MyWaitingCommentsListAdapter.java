/*
 * Lists HotelCommentBean entries as MyWaitingCommentsListItemView rows, building one when none is
 * offered for reuse and filling it through bindHotelComment.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.HotelCommentBean;
import com.lorlezo.android.views.MyWaitingCommentsListItemView;
import com.lorlezo.android.views.MyWaitingCommentsListItemView_;

import java.util.ArrayList;
import java.util.List;

public class MyWaitingCommentsListAdapter
    extends BaseAdapter
{

    /**
     * Empty until setItems, so the adapter first reports zero rows; setItems keeps the given list
     * object and must not get null, as getCount calls size on it.
     */
    List<HotelCommentBean> items = new ArrayList<HotelCommentBean>();

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public void setItems(List<HotelCommentBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public HotelCommentBean getItemAt(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        MyWaitingCommentsListItemView orderStatusItemView;
        if (view == null) {
            orderStatusItemView = MyWaitingCommentsListItemView_.build(viewgroup.getContext());
        } else {
            // A recycled view is cast to MyWaitingCommentsListItemView, so only views this adapter
            // returned may be passed back.
            orderStatusItemView = (MyWaitingCommentsListItemView)view;
        }
        orderStatusItemView.bindHotelComment(getItemAt(i));
        return orderStatusItemView;
    }
}
