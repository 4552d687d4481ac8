package com.lorlezo.android.center;

import android.content.Context;

/**
 * Subclass of MobileOrderListAdapter holding a Context, set when constructed or by rebind. The
 * private constructor means instances come only from getInstance_, and init_ is empty.
 */
public final class MobileOrderListAdapter_
    extends MobileOrderListAdapter
{

    private Context context_;

    private MobileOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MobileOrderListAdapter_ getInstance_(Context context) {
        return new MobileOrderListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
