/*
 * Final subclass made through create, which passes the Context to a private constructor that
 * stores it in context_ and then calls init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class IntegralFormAdapter_
    extends IntegralFormAdapter
{

    private Context context_;

    private IntegralFormAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static IntegralFormAdapter_ create(Context context) {
        return new IntegralFormAdapter_(context);
    }

    private void init_() {
    }

}
