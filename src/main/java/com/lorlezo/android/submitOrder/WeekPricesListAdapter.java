/*
 * Lists the per-night prices of a stay. updateWeekInfoListBeans stores the price entries together
 * with a matching array of date strings, and getView pairs entry i with date i in a
 * WeekInfoListItemView. The order bean and room count are set on the adapter and copied into every
 * row, because recycled rows would otherwise keep earlier values.
 */
package com.lorlezo.android.submitOrder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.hotel.EveryRoomPriceBean;
import com.lorlezo.android.utils.PodinnDefault;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class WeekPricesListAdapter extends BaseAdapter {

    private ArrayList<EveryRoomPriceBean> weekInfoList = new ArrayList<EveryRoomPriceBean>();
    /**
     * Must hold at least as many entries as weekInfoList, or getView throws
     * ArrayIndexOutOfBoundsException. It is null until the first update, while getCount is 0, so
     * no row asks for it.
     */
    private String[] strings;

    public void updateWeekInfoListBeans(ArrayList<EveryRoomPriceBean> beans) {
        this.weekInfoList = beans;
        // comma-separated list of the stay's dates, one per price entry
        String between = PodinnDefault.betweenDays();
        // With one entry, the whole string is its date without splitting. Otherwise the string is
        // split on commas: for three entries and "a,b,c", position 1 gets "b".
        if (beans.size() == 1) {
            strings = new String[1];
            strings[0] = between;
        } else {
            strings = between.split(",");
        }
        notifyDataSetChanged();
    }

    private OrderSubmitBean submitBean;
    private int userRooms;

    public void setSubmitBean(OrderSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    public void setUserRooms(int userRooms) {
        this.userRooms = userRooms;
    }

    @Override
    public int getCount() {
        return weekInfoList.size();
    }

    @Override
    public EveryRoomPriceBean getItem(int position) {
        return weekInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekInfoListItemView v;
        if (convertView == null) {
            v = WeekInfoListItemView_.build(parent.getContext());
        } else {
            v = (WeekInfoListItemView) convertView;
        }
        // Pushed before bind because bind reads both values.
        v.setSubmitBean(submitBean);
        v.setUserRooms(userRooms);
        v.bind(getItem(position),strings[position]);
        return v;
    }
}
