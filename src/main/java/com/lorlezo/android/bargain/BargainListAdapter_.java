/*
 * Adapter subclass that holds a Context, is created only through getInstance_, and can take a new
 * context through rebind; init_ does nothing.
 */
package com.lorlezo.android.bargain;

import android.content.Context;

public final class BargainListAdapter_
        extends BargainListAdapter {

    private Context context_;

    private BargainListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static BargainListAdapter_ getInstance_(Context context) {
        return new BargainListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
