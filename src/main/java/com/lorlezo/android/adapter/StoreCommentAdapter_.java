/*
 * Final subclass of StoreCommentAdapter obtained through getInstance_. It stores the given Context
 * in context_ and then runs init_, whose body is empty.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class StoreCommentAdapter_
    extends StoreCommentAdapter
{

    private Context context_;

    private StoreCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static StoreCommentAdapter_ getInstance_(Context context) {
        return new StoreCommentAdapter_(context);
    }

    private void init_() {
    }

}
