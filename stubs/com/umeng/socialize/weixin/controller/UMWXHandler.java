// Stand-in for UMeng share's WeChat handler (com.umeng.socialize.weixin.controller), not served: shares nowhere.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {}
    /**
     * Ignored here; the SDK switches sharing to Moments.
     */
    public void setToCircle(boolean toCircle) {}
    public void showCompressToast(boolean show) {}
}
