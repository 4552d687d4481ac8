/*
 * Creates RoomTagAdapter instances through a static factory that stores the Context; the
 * constructor is private and init_ has an empty body.
 */
package com.lorlezo.android.order;

import android.content.Context;

public final class RoomTagAdapter_
    extends RoomTagAdapter
{

    private Context context_;

    private RoomTagAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static RoomTagAdapter_ getInstance_(Context context) {
        return new RoomTagAdapter_(context);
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
