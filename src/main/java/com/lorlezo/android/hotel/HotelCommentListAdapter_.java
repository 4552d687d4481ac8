/*
 * Subclass of HotelCommentListAdapter obtained through getInstance_(context); rebind replaces the
 * held context and reruns init_, which is empty, so no other state changes.
 */
package com.lorlezo.android.hotel;

import android.content.Context;

public final class HotelCommentListAdapter_
        extends HotelCommentListAdapter {

    private Context context_;


    private HotelCommentListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelCommentListAdapter_ getInstance_(Context context) {
        return new HotelCommentListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
