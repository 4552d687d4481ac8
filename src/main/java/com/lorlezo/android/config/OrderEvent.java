/*
 * Two fixed channel strings, which Java inlines wherever they are referenced.
 */
package com.lorlezo.android.config;

/** 渠道号: 发给服务端的一级/二级渠道 */
public class OrderEvent {
	public static final String PACKAGE_CHANNEL1 = "Sjqq";
	public static final String PACKAGE_CHANNEL2 = "Sjqq_1";
}
