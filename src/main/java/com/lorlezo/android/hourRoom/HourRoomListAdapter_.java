package com.lorlezo.android.hourRoom;

import android.content.Context;

public final class HourRoomListAdapter_
    extends HourRoomListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private HourRoomListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private HourRoomListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static HourRoomListAdapter_ getInstance_(Context context) {
        return new HourRoomListAdapter_(context);
    }

    public static HourRoomListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new HourRoomListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
