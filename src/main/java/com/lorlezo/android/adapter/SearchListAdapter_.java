/*
 * Final subclass of SearchListAdapter obtained through getInstance_. That factory keeps the given
 * Context in context_ and then runs init_, whose body is empty.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class SearchListAdapter_
    extends SearchListAdapter
{

    private Context context_;

    private SearchListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchListAdapter_ getInstance_(Context context) {
        return new SearchListAdapter_(context);
    }

    private void init_() {
    }

}
