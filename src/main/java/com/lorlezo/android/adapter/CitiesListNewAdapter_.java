/*
 * Private constructor and getInstance_ build the adapter; init_ copies the given Context into the
 * parent's context field, which getView needs to build header and city rows.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class CitiesListNewAdapter_
    extends CitiesListNewAdapter
{

    private Context context_;

    private CitiesListNewAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CitiesListNewAdapter_ getInstance_(Context context) {
        return new CitiesListNewAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
