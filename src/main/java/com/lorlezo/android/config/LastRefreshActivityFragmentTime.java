/*
 * A static value starting at 0, shared by every reader and writer in the process.
 */
package com.lorlezo.android.config;

/** 活动页上次刷新的时间 (毫秒) */
public class LastRefreshActivityFragmentTime {
	public static long lastRefreshTime;
}
