/*
 * State, description and URL are static, so one result is shared across the whole process; the
 * state starts as "0".
 */
package com.lorlezo.android.beans;

/** 检查更新的结果: UPDATE_STATE "0" 无更新, "1"/"2" 有新版本 */
public class UpdateAPKBean {
	public static String UPDATE_STATE = "0";
	public static String UPDATE_DESCRIPTION;
	public static String UPDATE_URL;
}
