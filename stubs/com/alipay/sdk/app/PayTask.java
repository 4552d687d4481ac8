// Stand-in for the Alipay payment SDK (com.alipay.sdk.app), not served: nothing is paid; pay answers "cancelled" (6001) unless a test sets result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** What pay() answers; a test may set it (e.g. "resultStatus={9000};memo={};result={}"). */
    public static String result = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {}
    /**
     * Ignores orderInfo and showLoading and shows nothing, unlike the real SDK, which opens
     * Alipay's checkout and blocks until the user finishes.
     */
    public String pay(String orderInfo, boolean showLoading) { return result; }
}
