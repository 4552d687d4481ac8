/*
 * Feeds a list of ArriveHourBean rows to a list widget and reuses ArriveListItemView rows.
 * updateArriveList replaces the list and the selected id together, then redraws, and getView binds
 * each row against that one id.
 */
package com.lorlezo.android.hourRoom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class ArriveListAdapter extends BaseAdapter {
    private int index;
    private ArrayList<ArriveHourBean> timeListBeans = new ArrayList<>();

    /**
     * Keeps the caller's list by reference rather than copying it. index is matched against each
     * bean's id, not its position.
     */
    public void updateArriveList(ArrayList<ArriveHourBean> list, int index) {
        timeListBeans = list;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return timeListBeans.size();
    }

    @Override
    public ArriveHourBean getItem(int position) {
        return timeListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArriveListItemView view;
        // A null convertView means there is no row to recycle yet. Otherwise the recycled row is
        // cast back and bound again with new data.
        if (convertView == null) {
            view = ArriveListItemView_.build(parent.getContext());
        } else {
            view = (ArriveListItemView) convertView;
        }
        view.bind(getItem(position), index);
        return view;
    }
}
