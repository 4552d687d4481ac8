// Stand-in for UMeng share's platform handler (com.umeng.socialize.sso), not served: registers nothing, authorizes nobody.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void addToSocialSDK() {}
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
