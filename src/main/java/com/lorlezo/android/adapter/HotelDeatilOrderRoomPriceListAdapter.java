/*
 * Adapter over a list of HotelAddPriceBean items shown as HotelDetailOrderRoomPriceListItemView
 * rows. The count, item lookup and ids all come from addPrices, with an item's position used as
 * its id.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.HotelAddPriceBean;
import com.lorlezo.android.views.HotelDetailOrderRoomPriceListItemView;
import com.lorlezo.android.views.HotelDetailOrderRoomPriceListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HotelDeatilOrderRoomPriceListAdapter extends BaseAdapter {

	List<HotelAddPriceBean> addPrices = new ArrayList<HotelAddPriceBean>();
	String menshiPrice;

	public void setMenshiPrice(String menshiPrice) {
		this.menshiPrice = menshiPrice;
	}

	@Override
	public Object getItem(int position) {
		return getAddPrice(position);
	}

	@Override
	public int getCount() {
		return addPrices.size();
	}

	public HotelAddPriceBean getAddPrice(int position) {
		return addPrices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		HotelDetailOrderRoomPriceListItemView roomPriceListItemView;
		if (view == null) {
			roomPriceListItemView = HotelDetailOrderRoomPriceListItemView_
					.create(viewGroup.getContext());
		} else {
			roomPriceListItemView = (HotelDetailOrderRoomPriceListItemView) view;
		}

		return roomPriceListItemView;
	}

}
