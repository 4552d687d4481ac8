/*
 * Final subclass made only through the static create factory, whose private constructor stores the
 * Context and then runs init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HotelCommentListAdapter_
    extends HotelCommentListAdapter
{

    private Context context_;

    private HotelCommentListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelCommentListAdapter_ create(Context context) {
        return new HotelCommentListAdapter_(context);
    }

    private void init_() {
    }

}
