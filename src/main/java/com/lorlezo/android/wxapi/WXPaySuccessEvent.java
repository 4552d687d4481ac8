package com.lorlezo.android.wxapi;

/**
 * 微信支付成功回调
 */
public class WXPaySuccessEvent {
}
