/*
 * Adapter over a list of cities that draws each city either as a grid cell or as a list row,
 * depending on the isOnTheRoad flag. setCities and setCityList both replace the list and refresh
 * the view.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.City;
import com.lorlezo.android.views.CitiesGridItemView;
import com.lorlezo.android.views.CitiesGridItemView_;
import com.lorlezo.android.views.CitiesListItemView;
import com.lorlezo.android.views.CitiesListItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索结果列表; 在路上页面以网格显示城市
 */
public class CitiesListAdapter extends BaseAdapter {

	/**
	 * Only CitiesListAdapter_.init_ sets this field; both row builders in getView read it.
	 */
	Context context;

	private List<City> cities = new ArrayList<City>();
	private boolean isOnTheRoad;

	/**
	 * This does not refresh the list. Set it before rows are shown: the adapter reports one view
	 * type, so after a change getView would receive recycled views of the other class, and the
	 * casts rely on the class matching.
	 */
	public void setIsOnTheRoad(boolean isOnTheRoad) {
		this.isOnTheRoad = isOnTheRoad;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	/**
	 * Alias that behaves exactly like setCities.
	 */
	public void setCityList(List<City> cities) {
		setCities(cities);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public City getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isOnTheRoad) {
			CitiesGridItemView gridView = convertView == null
					? CitiesGridItemView_.build(context) : (CitiesGridItemView) convertView;
			gridView.showCity(getItem(position));
			return gridView;
		}
		CitiesListItemView itemView = convertView == null
				? CitiesListItemView_.build(context) : (CitiesListItemView) convertView;
		itemView.showCity(getItem(position));
		return itemView;
	}
}
