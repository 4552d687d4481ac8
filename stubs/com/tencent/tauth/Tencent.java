// Stand-in for the QQ connect SDK (com.tencent.tauth), not served: signs nobody in, a login reports cancel unless a test sets testLogin.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** What a login answers (access_token, expires_in, openid, as QQ would); null: the user cancels. Only a test sets it. */
    public static org.json.JSONObject testLogin;
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }
    public static boolean handleResultData(Intent data, IUiListener listener) { return false; }
    public int login(Activity activity, String scope, IUiListener listener) {
        if (testLogin != null) listener.onComplete(testLogin); else listener.onCancel();
        return 0;
    }
    public boolean isSessionValid() { return token.accessToken != null && token.openId != null; }
    public QQToken getQQToken() { return token; }
    public void setAccessToken(String accessToken, String expiresIn) { token.accessToken = accessToken; }
    public void setOpenId(String openId) { token.openId = openId; }
}
