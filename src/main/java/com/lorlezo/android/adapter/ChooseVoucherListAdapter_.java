/*
 * Factory subclass: the private constructor stores the Context, and init_ copies it into the
 * parent's package-private context field, which getView needs to build rows. create and
 * getInstance_ both return a new instance in the same way.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class ChooseVoucherListAdapter_
    extends ChooseVoucherListAdapter
{

    private Context context_;

    private ChooseVoucherListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChooseVoucherListAdapter_ getInstance_(Context context) {
        return new ChooseVoucherListAdapter_(context);
    }

    public static ChooseVoucherListAdapter_ create(Context context) {
        return getInstance_(context);
    }

    private void init_() {
        this.context = context_;
    }

}
