/*
 * Backs an expandable list of hour rooms, one group per room and exactly one child row per group.
 * Group rows are HourRoomListItemView and child rows are HourRoomPriceListItemView, and both are
 * bound to the same HourRoomBean. Child rows also receive the shared OrderSubmitBean given through
 * setOrderBean, so that call should come before children are drawn. updateHotelListBeans swaps in
 * a new room list and triggers a redraw.
 */
package com.lorlezo.android.hourRoom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lorlezo.android.submitOrder.OrderSubmitBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class HourRoomListAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty, so all counts are zero until the first update.
     */
    List<HourRoomBean> hotelRoomBeanList = new ArrayList<>();
    OrderSubmitBean submitBean;

    public void setOrderBean(OrderSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    public void updateHotelListBeans(List<HourRoomBean> hotelDetailPriceListBeans) {
        // Keeps the caller's list reference as is.
        this.hotelRoomBeanList = hotelDetailPriceListBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return hotelRoomBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, and getChild returns the room bean itself rather than
        // a separate child item.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return hotelRoomBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hotelRoomBeanList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HourRoomListItemView hourRoomListItemView;
        // A recycled convertView is reused. The cast relies on the list handing back only views
        // that this method created.
        if (convertView == null) {
            hourRoomListItemView = HourRoomListItemView_.build(parent.getContext());
        } else {
            hourRoomListItemView = (HourRoomListItemView) convertView;
        }
        hourRoomListItemView.bind((HourRoomBean) getGroup(groupPosition), isExpanded);
        return hourRoomListItemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HourRoomPriceListItemView hourRoomPriceListItemView;
        if (convertView == null) {
            hourRoomPriceListItemView = HourRoomPriceListItemView_.build(parent.getContext());
        } else {
            hourRoomPriceListItemView = (HourRoomPriceListItemView) convertView;
        }
        // submitBean is null here if setOrderBean was never called.
        hourRoomPriceListItemView.bind(hotelRoomBeanList.get(groupPosition), isLastChild, submitBean);
        return hourRoomPriceListItemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps are handled by listeners inside the
        // child view itself.
        return false;
    }
}
