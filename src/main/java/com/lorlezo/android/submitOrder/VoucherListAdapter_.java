/*
 * Subclass that keeps a Context for the adapter. getInstance_ makes a new instance on each call,
 * and rebind replaces the stored Context.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class VoucherListAdapter_
        extends VoucherListAdapter {

    private Context context_;

    private VoucherListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static VoucherListAdapter_ getInstance_(Context context) {
        return new VoucherListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
