/*
 * Grid cell that writes a City's name into cityName; showCity needs that field bound first, which
 * CitiesGridItemView_ does when its layout is inflated.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.City;

/**
 * Grid cell showing a city name.
 */
public class CitiesGridItemView extends RelativeLayout {

    TextView cityName;


    public CitiesGridItemView(Context context) {
        super(context);
    }


    public void showCity(City city) {
        cityName.setText(city.getCityName());
    }
}
