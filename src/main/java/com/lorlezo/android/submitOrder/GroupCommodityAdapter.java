/*
 * Lists the add-on commodities for an order. For each RecommendBean, a GroupCommodityItemView
 * shows its name, its unit price and a quantity. The quantity is the per-room count found in
 * contentValues by commodity code, multiplied by the room count given to updateAdapter.
 */
package com.lorlezo.android.submitOrder;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.commodity.RecommendBean;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class GroupCommodityAdapter extends BaseAdapter {

    private ArrayList<RecommendBean> groupList = new ArrayList<>();
    private int userRooms;
    /**
     * Per-room commodity counts, each entry keyed "code" and "count"; every row scans all of them.
     */
    private ArrayList<ContentValues> contentValues = new ArrayList<>();

    /**
     * Replaces the list by reference along with the room count, then redraws the rows.
     */
    public void updateAdapter(ArrayList<RecommendBean> groupList,int userRooms) {
        this.groupList = groupList;
        this.userRooms = userRooms;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so new counts appear only on the next redraw, for example when it
     * is called before updateAdapter.
     */
    public void setContentValues(ArrayList<ContentValues> contentValues) {
        this.contentValues = contentValues;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public RecommendBean getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupCommodityItemView view = null;
        if (convertView == null){
            view = GroupCommodityItemView_.build(parent.getContext());
        }else {
            view = (GroupCommodityItemView) convertView;
        }
        view.bind(getItem(position),contentValues,userRooms);
        return view;
    }
}
