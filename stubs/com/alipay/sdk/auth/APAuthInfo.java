// Stand-in for the Alipay auth request (com.alipay.sdk.auth), not served.
package com.alipay.sdk.auth;

public class APAuthInfo {
    public APAuthInfo(String appId, String productId, String redirectUri, String pid) {}
}
