/*
 * ListView adapter over OrderRoomBean items. updateAdapter swaps in a new list and refreshes the
 * view, and getView reuses or builds a RoomTagItemView and binds the room at that position to it.
 */
package com.lorlezo.android.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class RoomTagAdapter extends BaseAdapter {

    private List<OrderRoomBean> roomList = new ArrayList<OrderRoomBean>();

    public void updateAdapter(List<OrderRoomBean> roomList) {
        // Keeps the caller's list reference rather than a copy; a null list makes getCount throw.
        this.roomList = roomList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public OrderRoomBean getItem(int position) {
        return roomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomTagItemView view;
        if (convertView == null) {
            view = RoomTagItemView_.build(parent.getContext());
        } else {
            // A recycled view is cast on the assumption that this adapter built it; bind always
            // runs, so old row data is replaced.
            view = (RoomTagItemView) convertView;
        }
        view.bind(getItem(position));
        return view;
    }
}
