package com.lorlezo.android.order;

import android.content.Context;

public final class RoomTagAdapter_
    extends RoomTagAdapter
{

    private Context context_;
    private Object rootFragment_;

    private RoomTagAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private RoomTagAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static RoomTagAdapter_ getInstance_(Context context) {
        return new RoomTagAdapter_(context);
    }

    public static RoomTagAdapter_ getInstance_(Context context, Object rootFragment) {
        return new RoomTagAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
