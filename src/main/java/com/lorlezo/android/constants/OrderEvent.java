/*
 * Every constant aliases CHANNEL, so changing CHANNEL alone changes all six values.
 */
package com.lorlezo.android.constants;

/** 本客户端的来源/渠道号, 随订单和请求发给服务端 */
public class OrderEvent {
	public static final String CHANNEL = "231";
	public static final String CLIENT_SOURCE = CHANNEL;
	public static final String orderFrom = CHANNEL;
	public static final String REQUEST_FROM = CHANNEL;
	public static final String FROM_APP = CHANNEL;
	public static final String fromHotEvents = CHANNEL;
}
