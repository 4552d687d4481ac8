/*
 * Creates OrderCommodityAdapter instances through a static factory that stores the given Context;
 * the constructor is private and init_ has an empty body.
 */
package com.lorlezo.android.order;

import android.content.Context;

public final class OrderCommodityAdapter_
    extends OrderCommodityAdapter
{

    private Context context_;

    private OrderCommodityAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderCommodityAdapter_ getInstance_(Context context) {
        return new OrderCommodityAdapter_(context);
    }

    private void init_() {
    }

    /**
     * Replaces the stored context and runs init_ again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
