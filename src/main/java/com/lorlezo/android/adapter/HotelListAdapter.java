/*
 * Shows hotel search results, one HotelListItemView per SearchHotelsByMapListBean. setHotels swaps
 * in the new list and notifies the attached view, and getView reuses any recycled row by rebinding
 * it through bindHotel.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.views.HotelListItemView;
import com.lorlezo.android.views.HotelListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {

	List<SearchHotelsByMapListBean> hotels = new ArrayList<SearchHotelsByMapListBean>();
	
	@Override
	public Object getItem(int position) {
		return getHotel(position);
	}

    public void setHotels(List<SearchHotelsByMapListBean> hotels) {
        this.hotels = hotels;
        // Without this notification an attached list would keep its old row count; a null list
        // would make the next getCount throw.
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return hotels.size();
	}
	
	public SearchHotelsByMapListBean getHotel(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view,
			ViewGroup viewGroup) {
		HotelListItemView hotelListItemView;
		if (view == null) {
			hotelListItemView = HotelListItemView_
					.build(viewGroup.getContext());
		}
		else {
			hotelListItemView = (HotelListItemView) view;
		}
		
		hotelListItemView.bindHotel(getHotel(position));
		
		return hotelListItemView;
	}

}
