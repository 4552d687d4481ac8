package com.lorlezo.android.config;

/** 启动页运行过后为 true; 否则 PodinnActivity 跳回启动页 */
public class ApplicationStarted {
	public static boolean started;
}
