/*
 * Drives an expandable list of hotel room prices: each LoadHotelDetailPriceInfo4Bean is a group,
 * and its activity prices are the child rows under it. Group rows use HotelDetailOrderListItemView
 * and child rows HotelDetailOrderRoomPriceListItemView, each built once and rebound when recycled.
 * The order bean and hotel phone from the setters go to every child row, and setPrices sends no
 * change notification, so callers refresh the list after replacing data.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.LoadHotelDetailPriceInfo4Bean;
import com.lorlezo.android.views.HotelDetailOrderListItemView;
import com.lorlezo.android.views.HotelDetailOrderListItemView_;
import com.lorlezo.android.views.HotelDetailOrderRoomPriceListItemView;
import com.lorlezo.android.views.HotelDetailOrderRoomPriceListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HotelDeatilOrderListAdapter extends BaseExpandableListAdapter {

	List<LoadHotelDetailPriceInfo4Bean> prices = new ArrayList<LoadHotelDetailPriceInfo4Bean>();
	ConfirOrderBean orderBean;
	String hotelPhone;

	public void setOrderBean(ConfirOrderBean bean) {
		this.orderBean = bean;
	}
	
	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	public void setPrices(List<LoadHotelDetailPriceInfo4Bean> prices) {
		this.prices = prices;
	}

	@Override
	public int getGroupCount() {
		return prices.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// a group always shows at least one child row
		int activityResult = prices.get(groupPosition).getActivityPrice()
				.size();
		// With three activity prices a group has three children; with none it still reports one,
		// for which getChild returns null.
		return activityResult == 0 ? 1 : activityResult;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return prices.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<?> activityPrice = prices.get(groupPosition).getActivityPrice();
		if (activityPrice.isEmpty()) {
			// This matches the one row getChildrenCount reports for an empty group, so the child
			// view then receives null as its item.
			return null;
		}
		return activityPrice.get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup viewGroup) {
		HotelDetailOrderListItemView orderListItemView;
		if (view == null) {
			orderListItemView = HotelDetailOrderListItemView_.build(viewGroup
					.getContext());
		} else {
			orderListItemView = (HotelDetailOrderListItemView) view;
		}

		// isExpanded is passed with the bean on each bind, since a recycled group view may last
		// have shown a group in the other state.
		orderListItemView.bindData(
				(LoadHotelDetailPriceInfo4Bean) getGroup(groupPosition),
				isExpanded);

		return orderListItemView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup viewGroup) {
		HotelDetailOrderRoomPriceListItemView roomPriceListItemView;
		if (view == null) {
			roomPriceListItemView = HotelDetailOrderRoomPriceListItemView_
					.create(viewGroup.getContext());
		} else {
			roomPriceListItemView = (HotelDetailOrderRoomPriceListItemView) view;
		}

		// Besides the child item, which may be null, the row receives its parent group, whether it
		// is the last child, its index, and the shared order bean and phone.
		roomPriceListItemView.bindPriceItem(
				getChild(groupPosition, childPosition),
				prices.get(groupPosition), isLastChild, childPosition,
				orderBean, hotelPhone);

		return roomPriceListItemView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable, so the list delivers no child clicks for them.
		return false;
	}

}
