// Stand-in for UMeng share's settings (com.umeng.socialize.bean), not served: no share board, no SSO handler to answer a result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig INSTANCE = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() { return INSTANCE; }
    public void closeToast() {}
    public void removePlatform(SHARE_MEDIA... platforms) {}
    public void setPlatformOrder(SHARE_MEDIA... platforms) {}
    /**
     * Always null here. UMeng share returns the sign-in handler registered for this request code.
     */
    public UMSsoHandler getSsoHandler(int requestCode) { return null; }
}
