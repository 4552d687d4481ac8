/*
 * Carries the WeChat authorization code from onResp to event subscribers.
 */
package com.lorlezo.android.wxapi;

/**
 * 微信登录回调
 */

public class WeChatLoginEvent {

    private String code;

    public WeChatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
