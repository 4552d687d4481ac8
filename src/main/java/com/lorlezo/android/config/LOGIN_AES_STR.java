package com.lorlezo.android.config;

/** 本地保存登录密码时用的 AES 密钥 (16 字节) */
public class LOGIN_AES_STR {
	public static final String key = "PodinnLogin2016!";
}
