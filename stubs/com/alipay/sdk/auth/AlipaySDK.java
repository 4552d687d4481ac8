// Stand-in for the Alipay sign-in SDK (com.alipay.sdk.auth), not served: signs nobody in, no callback ever comes.
package com.alipay.sdk.auth;

import android.app.Activity;

public class AlipaySDK {
    public static void auth(Activity activity, APAuthInfo info) {}
}
