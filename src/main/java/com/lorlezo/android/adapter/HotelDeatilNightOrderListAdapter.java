/*
 * Lists room prices for a night order, one HotelDetailNightOrderRoomPriceListItemView per
 * LoadHotelSelfPriceBean. The order bean and hotel phone given through the setters are passed to
 * every row with its price, so they must be set before the list is drawn for the rows to receive
 * them.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.HotelSelfPricePDetailBean;
import com.lorlezo.android.beans.LoadHotelSelfPriceBean;
import com.lorlezo.android.views.HotelDetailNightOrderRoomPriceListItemView;
import com.lorlezo.android.views.HotelDetailNightOrderRoomPriceListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HotelDeatilNightOrderListAdapter extends BaseAdapter {

	List<LoadHotelSelfPriceBean> prices = new ArrayList<LoadHotelSelfPriceBean>();
	ConfirOrderBean orderBean;
	String hotelPhone;

	@Override
	public Object getItem(int position) {
		return getPrice(position);
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}
	
	public void setOrderBean(ConfirOrderBean orderBean) {
		this.orderBean = orderBean;
	}

	public void setPrices(List<LoadHotelSelfPriceBean> prices) {
		// No notifyDataSetChanged is sent here, so callers refresh the list themselves after
		// replacing the prices.
		this.prices = prices;
	}

	@Override
	public int getCount() {
		return prices.size();
	}

	public LoadHotelSelfPriceBean getPrice(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		HotelDetailNightOrderRoomPriceListItemView roomPriceListItemView;
		if (view == null) {
			roomPriceListItemView = HotelDetailNightOrderRoomPriceListItemView_
					.build(viewGroup.getContext());
		} else {
			roomPriceListItemView = (HotelDetailNightOrderRoomPriceListItemView) view;
		}

		// Each row binds only the first entry of getPDetailS(), cast to HotelSelfPricePDetailBean,
		// so every price needs at least one detail of that type.
		roomPriceListItemView.bindData(getPrice(position), (HotelSelfPricePDetailBean) getPrice(position)
				.getPDetailS().get(0), orderBean ,
				hotelPhone);

		return roomPriceListItemView;
	}

}
