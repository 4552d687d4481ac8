// Stand-in for the QQ connect SDK (com.tencent.tauth), not served: signs nobody in, a login reports cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }
    public static boolean handleResultData(Intent data, IUiListener listener) { return false; }
    public int login(Activity activity, String scope, IUiListener listener) { listener.onCancel(); return 0; }
    public boolean isSessionValid() { return token.accessToken != null && token.openId != null; }
    public QQToken getQQToken() { return token; }
    public void setAccessToken(String accessToken, String expiresIn) { token.accessToken = accessToken; }
    public void setOpenId(String openId) { token.openId = openId; }
}
