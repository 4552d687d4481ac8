/*
 * create builds a new AppMemberGetMyFocusListAdapter_ on each call and keeps the given context;
 * otherwise it behaves like its parent.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class AppMemberGetMyFocusListAdapter_
    extends AppMemberGetMyFocusListAdapter
{

    private Context context;

    private AppMemberGetMyFocusListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static AppMemberGetMyFocusListAdapter_ create(Context context) {
        return new AppMemberGetMyFocusListAdapter_(context);
    }

    private void init_() {
    }

}
