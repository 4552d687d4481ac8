// Stand-in for the QQ connect SDK's session token (com.tencent.connect.auth), not served: holds what the code sets.
package com.tencent.connect.auth;

public class QQToken {
    public String accessToken, openId;
}
