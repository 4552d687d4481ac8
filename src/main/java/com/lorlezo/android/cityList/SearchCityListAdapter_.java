/*
 * Subclass of SearchCityListAdapter whose private constructor is reached only through
 * getInstance_. It keeps the given Context in context_, rebind replaces that context, and init_
 * has nothing to set up.
 */
package com.lorlezo.android.cityList;

import android.content.Context;

public final class SearchCityListAdapter_
    extends SearchCityListAdapter
{

    private Context context_;

    private SearchCityListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchCityListAdapter_ getInstance_(Context context) {
        return new SearchCityListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
