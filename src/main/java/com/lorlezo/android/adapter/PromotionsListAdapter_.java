/*
 * Makes PromotionsListAdapter objects through create, whose private constructor stores the context
 * and then calls an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class PromotionsListAdapter_
    extends PromotionsListAdapter
{

    private Context context_;

    private PromotionsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PromotionsListAdapter_ create(Context context) {
        return new PromotionsListAdapter_(context);
    }

    private void init_() {
    }

}
