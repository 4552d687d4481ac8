/*
 * Factory subclass built through getInstance_ from a private constructor; it keeps the Context in
 * context_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class GuideAdapter_
    extends GuideAdapter
{

    private Context context_;

    private GuideAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GuideAdapter_ getInstance_(Context context) {
        return new GuideAdapter_(context);
    }

    private void init_() {
    }

}
