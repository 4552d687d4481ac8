/*
 * Builds message-wall URLs as base plus "wall/" plus a path and passes them to
 * AroundHttpUtil.send, which reports the JSON to the NetCallBack. get sends no body; post sends
 * the JSON string as UTF-8 JSON.
 */
package com.lorlezo.android.webservice;

import com.lorlezo.android.config.NetworkInterface;

/**
 * 留言墙接口，同步调用，返回的JSON原样交给回调
 */
public class MessageWallHttpUtil {
	public static String baseUrl = NetworkInterface.base + "wall/";
	/** 登录留言墙后得到的会话，形如 jsessionid=xxx */
	public static String sessionId = "";

	public void get(String path, NetCallBack callBack) {
		AroundHttpUtil.send(baseUrl + path, null, null, callBack);
	}

	public void post(String path, String json, NetCallBack callBack) {
		AroundHttpUtil.send(baseUrl + path, json, "application/json;charset=UTF-8", callBack);
	}
}
