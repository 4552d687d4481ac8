/*
 * Creates OnTheRoadAdapter instances through create; the private constructor keeps the context and
 * calls the empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class OnTheRoadAdapter_
    extends OnTheRoadAdapter
{

    private Context context_;

    private OnTheRoadAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OnTheRoadAdapter_ create(Context context) {
        return new OnTheRoadAdapter_(context);
    }

    private void init_() {
    }

}
