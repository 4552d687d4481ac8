// Stand-in for UMeng share's QZoneSsoHandler (com.umeng.socialize.sso), not served: signs nobody in.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {}
}
