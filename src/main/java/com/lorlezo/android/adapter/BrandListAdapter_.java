/*
 * getInstance_ returns a new BrandListAdapter_ on each call and stores the given context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class BrandListAdapter_
    extends BrandListAdapter
{

    private Context context;

    private BrandListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static BrandListAdapter_ getInstance_(Context context) {
        return new BrandListAdapter_(context);
    }

    private void init_() {
    }

}
