/*
 * Subclass of PayWayAdapter that holds a Context. getInstance_ and rebind both set it and then run
 * the empty init_ hook.
 */
package com.lorlezo.android.payment;

import android.content.Context;

public final class PayWayAdapter_ extends PayWayAdapter {

    private Context context_;

    private PayWayAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PayWayAdapter_ getInstance_(Context context) {
        return new PayWayAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
