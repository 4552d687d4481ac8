/*
 * Row view that shows one city's description in cityName. cityName is only set once the layout has
 * been inflated, as CityListItemView_.build does, so bind needs an instance built that way.
 */
package com.lorlezo.android.cityList;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.cities_list_item)
public class CityListItemView extends RelativeLayout {

    @ViewById TextView cityName;

    public CityListItemView(Context context) {
        super(context);
    }

    public void bind(City cityDataBean) {
        cityName.setText(cityDataBean.getDescription());
    }
}
