/*
 * Fetches a URL with a plain GET on the calling thread and passes the whole body to the callback,
 * or a fixed message on any error; an empty body invokes neither callback, and only a 10-second
 * connect timeout is set.
 */
package com.lorlezo.android.webservice;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThreadHttpsUtil {

	public void requestText(String url, NetCallBack callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);// 设置请求超时，单位毫秒
			conn.setUseCaches(false);// 不使用缓存
			conn.setDoInput(true);// 使用输入流，可以读取服务器返回数据
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuilder result = new StringBuilder();
			String resultLine;
			while ((resultLine = br.readLine()) != null) {
				// readLine drops line breaks, so a body "a\nb" arrives as "ab".
				result.append(resultLine);
			}
			resultLine = result.toString();
			if (!TextUtils.isEmpty(resultLine)) {
				callBack.onSuccess(resultLine);
			}
		} catch (Exception ex) {
			callBack.onFailure("网络不给力，再试一次吧，么么哒.");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
