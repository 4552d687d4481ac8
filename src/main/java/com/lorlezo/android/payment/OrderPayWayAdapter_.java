/*
 * Subclass that creates adapter instances: getInstance_ returns a new one holding the given
 * context on each call, and rebind replaces that context; init_ does nothing.
 */
package com.lorlezo.android.payment;

import android.content.Context;

public final class OrderPayWayAdapter_
    extends OrderPayWayAdapter
{

    private Context context_;

    private OrderPayWayAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderPayWayAdapter_ getInstance_(Context context) {
        return new OrderPayWayAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
