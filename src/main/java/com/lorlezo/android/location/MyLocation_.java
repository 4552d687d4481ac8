/*
 * Builds a new MyLocation on each getInstance_ call and wires its context and preferences.
 */
package com.lorlezo.android.location;

import android.content.Context;

public final class MyLocation_
    extends MyLocation
{

    private Context context_;

    private MyLocation_(Context context) {
        context_ = context;
        init_();
    }

    public static MyLocation_ getInstance_(Context context) {
        return new MyLocation_(context);
    }

    /**
     * Preferences are assigned before initMyLocation() because isEnable() reads them.
     */
    private void init_() {
        locationPrefs = new LocationPrefs_(context_);
        context = context_;
        initMyLocation();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
