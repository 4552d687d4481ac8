/*
 * Final subclass built only through create, whose private constructor keeps the given Context in
 * context_ before running init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class InvoiceListAdapter_
    extends InvoiceListAdapter
{

    private Context context_;

    private InvoiceListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static InvoiceListAdapter_ create(Context context) {
        return new InvoiceListAdapter_(context);
    }

    private void init_() {
    }

}
