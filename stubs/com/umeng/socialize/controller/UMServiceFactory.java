// Stand-in for UMeng share's service factory (com.umeng.socialize.controller), not served.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) { return new UMSocialService(); }
}
