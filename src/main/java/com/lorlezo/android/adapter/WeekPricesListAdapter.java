/*
 * Shows WeekInfo entries, each drawn by a WeekInfoListItemView that is bound to the week at its
 * position. setWeeks swaps in a new list and asks the list to redraw.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.WeekInfo;
import com.lorlezo.android.views.WeekInfoListItemView;
import com.lorlezo.android.views.WeekInfoListItemView_;

import java.util.ArrayList;

public class WeekPricesListAdapter
    extends BaseAdapter
{


    @Override
    public Object getItem(int position) {
        return this.getWeek(position);
    }

    /**
     * Package-visible and initially empty, so getCount is zero until setWeeks swaps in the
     * caller's list by reference.
     */
    ArrayList<WeekInfo> weeks = new ArrayList<WeekInfo>();
    
    public void setWeeks(ArrayList<WeekInfo> weeks){
    	this.weeks=weeks;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    public WeekInfo getWeek(int position) {
        return weeks.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {
    	WeekInfoListItemView weekInfoItemView;
        // Only new rows are built; a recycled row is cast back to WeekInfoListItemView and
        // rebound, so it must have come from this adapter.
        if (convertView == null) {
        	weekInfoItemView = WeekInfoListItemView_.build(viewGroup.getContext());
        } else {
        	weekInfoItemView = (WeekInfoListItemView) convertView;
        }

        weekInfoItemView.bind(getWeek(position));

        return weekInfoItemView;
    }

}
