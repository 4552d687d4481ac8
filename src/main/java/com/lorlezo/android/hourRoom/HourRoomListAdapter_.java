/*
 * Creates adapter instances tied to a Context kept in context_. getInstance_ returns a new
 * instance on every call, rebind swaps the context, and init_ has nothing to inject.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;

public final class HourRoomListAdapter_
    extends HourRoomListAdapter
{

    private Context context_;

    private HourRoomListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HourRoomListAdapter_ getInstance_(Context context) {
        return new HourRoomListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
