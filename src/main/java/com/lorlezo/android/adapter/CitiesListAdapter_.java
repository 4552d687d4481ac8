/*
 * Private constructor and getInstance_ build the adapter; init_ copies the given Context into the
 * parent's context field, which getView uses to build cells and rows.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class CitiesListAdapter_
    extends CitiesListAdapter
{

    private Context context_;

    private CitiesListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CitiesListAdapter_ getInstance_(Context context) {
        return new CitiesListAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
