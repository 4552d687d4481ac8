/*
 * Adapter for city search results: updateCitiesListBeans copies the given list and refreshes the
 * view, and getView builds or reuses a CityListItemView for each City.
 */
package com.lorlezo.android.cityList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 城市搜索结果列表
 */
@EBean
public class SearchCityListAdapter extends BaseAdapter {
    private List<City> cities = new ArrayList<>();

    public void updateCitiesListBeans(List<City> cities) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // the next update; a null argument throws NullPointerException.
        this.cities = new ArrayList<>(cities);
        notifyDataSetChanged();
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
        // The id is the row position, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListItemView itemView;
        // A recycled row is assumed to be a CityListItemView, which holds because this adapter
        // only creates that type.
        if (convertView == null) {
            itemView = CityListItemView_.build(parent.getContext());
        } else {
            itemView = (CityListItemView) convertView;
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
