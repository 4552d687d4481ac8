// Stand-in for UMeng share's UMQQSsoHandler (com.umeng.socialize.sso), not served: signs nobody in.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {}
}
