/*
 * One static flag shared by the whole process. It starts false.
 */
package com.lorlezo.android.config;

/** 是否已用支付宝开放平台授权登录 */
public class AlipayOpenPlatfrom {
	public static boolean isAlipayLogin;
}
