/*
 * Adds no behaviour; build creates this subclass and returns it typed as the base row view.
 */
package com.lorlezo.android.views;

import android.content.Context;

public final class InvoiceListItemView_ extends InvoiceListItemView {

    public InvoiceListItemView_(Context context) {
        super(context);
    }

    public static InvoiceListItemView build(Context context) {
        return new InvoiceListItemView_(context);
    }
}
