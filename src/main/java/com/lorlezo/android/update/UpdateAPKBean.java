package com.lorlezo.android.update;

/** 检查更新的结果: UPDATE_STATE 有新版本, UPDATE_UP 是否启用更新 */
public class UpdateAPKBean {
	public static boolean UPDATE_STATE;
	public static boolean UPDATE_UP;
	public static String UPDATE_DESCRIPTION;
	public static String UPDATE_URL;
}
