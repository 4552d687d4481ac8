/*
 * Subclass of GroupCommodityAdapter created through getInstance_ with a Context; each call returns
 * a new instance. init_ does nothing, so rebind only swaps the stored Context.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class GroupCommodityAdapter_
    extends GroupCommodityAdapter
{

    private Context context_;

    private GroupCommodityAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static GroupCommodityAdapter_ getInstance_(Context context) {
        return new GroupCommodityAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
