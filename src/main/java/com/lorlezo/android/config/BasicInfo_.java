/*
 * Both factories return a new instance whose init_ opens the private "BasicInfo" preferences from
 * the context. The second overload ignores rootFragment.
 */
package com.lorlezo.android.config;

import android.content.Context;

public final class BasicInfo_
    extends BasicInfo
{

    private Context context_;

    private BasicInfo_(Context context) {
        context_ = context;
        init_();
    }

    public static BasicInfo_ getInstance_(Context context) {
        return new BasicInfo_(context);
    }

    public static BasicInfo_ getInstance_(Context context, Object rootFragment) {
        return new BasicInfo_(context);
    }

    private void init_() {
        prefs = context_.getSharedPreferences("BasicInfo", Context.MODE_PRIVATE);
    }

}
