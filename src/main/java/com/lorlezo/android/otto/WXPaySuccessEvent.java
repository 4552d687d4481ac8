/*
 * Has no fields, so the type alone is the signal.
 */
package com.lorlezo.android.otto;

/**
 * 微信支付成功后事件
 * 
 *
 */
public class WXPaySuccessEvent {

	public WXPaySuccessEvent() {
	}

}
