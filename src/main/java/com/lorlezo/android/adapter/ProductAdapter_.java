/*
 * Creates ProductAdapter objects via getInstance_, passing the context to a private constructor
 * that keeps it and runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class ProductAdapter_
    extends ProductAdapter
{

    private Context context_;

    private ProductAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProductAdapter_ getInstance_(Context context) {
        return new ProductAdapter_(context);
    }

    private void init_() {
    }

}
