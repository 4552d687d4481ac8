/*
 * List row that writes a City's name into cityName; showCity needs that field already bound by
 * CitiesListItemView_, or the call fails on a null view.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.City;

/**
 * List row showing a city name.
 */
public class CitiesListItemView extends RelativeLayout {

    TextView cityName;


    public CitiesListItemView(Context context) {
        super(context);
    }


    public void showCity(City city) {
        cityName.setText(city.getCityName());
    }
}
