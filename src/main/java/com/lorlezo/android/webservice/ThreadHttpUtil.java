/*
 * Posts a gzip-compressed payload to the gateway URL, signed with an MD5 digest over the request
 * fields, then reads a gzip-compressed JSON reply. A reply whose "ret" is 0 is passed on whole as
 * success; otherwise its "msg" is passed on as failure. All network I/O runs on the calling
 * thread, and only the callbacks are posted to the main looper.
 */
package com.lorlezo.android.webservice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.utils.GZIPUtil;
import com.lorlezo.android.utils.MD5;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class ThreadHttpUtil {
	/**
	 * 应用ID
	 */
	private static String appId = "YOUR_APP_ID";
	/**
	 * 签名秘钥
	 */
	private static String appSecret = "YOUR_APP_SECRET";

	/**
	 * 版本号
	 */
	private static String version = "1.0";

	/**
	 * 接口url
	 */
	private static String apiUrl = NetworkInterface.base + "gateway/AppI2?sign=";

	public void postGzipRequest(String method, String param, final NetCallBack mainCallBack) {
		// Wraps the caller's callback so both outcomes run on the main thread, whatever thread
		// this method was called on.
		NetCallBack callBack = new NetCallBack() { // 结果在主线程回调，与 wapservice 的请求一样
			public void onSuccess(final String result) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						mainCallBack.onSuccess(result);
					}
				});
			}

			public void onFailure(final String msg) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						mainCallBack.onFailure(msg);
					}
				});
			}
		};
		HttpURLConnection conn = null;
		// reqtime is epoch milliseconds and appears both in the signed string and in the query.
		long date = new Date().getTime();
		String reqtime = String.valueOf(date); // 请求时间
		// The signed string joins the fields with underscores in this fixed order, and appId,
		// method, reqtime and ver are also sent as query parameters, so the two must change
		// together.
		String mobilekey = appId + "_" + param + "_" + method + "_" + reqtime + "_" + version + "_" + appSecret;
		String miwen = MD5.encode(mobilekey);
		StringBuffer url = new StringBuffer();
		url.append(apiUrl);
		url.append(miwen);
		url.append("&" + "appId=");
		url.append(appId);
		url.append("&" + "method=");
		url.append(method);
		url.append("&" + "reqtime=");
		url.append(reqtime);
		url.append("&" + "ver=");
		url.append(version);
		try {
			byte[] content = GZIPUtil.compress(param);// 将数据压缩在提交
			conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			conn.setRequestMethod("POST");// 设置请求方式
			conn.setConnectTimeout(10 * 1000);// 设置请求超时，单位毫秒
			conn.setReadTimeout(15 * 1000);// 设置读取数据超时，单位毫秒
			conn.setRequestProperty("Content_Type", "text/xml; charset=utf-8");// 设置请求头
			conn.setUseCaches(false);// 不使用缓存
			conn.setDoInput(true);// 使用输入流，可以读取服务器返回数据
			conn.setDoOutput(true);// 使用输出流，可以向服务器写数据
			OutputStream out = conn.getOutputStream();
			out.write(content);
			out.flush();
			out.close();
			// The reply must be gzip data; a plain body makes GZIPInputStream throw, which ends in
			// the generic failure message.
			BufferedInputStream is = new BufferedInputStream(new GZIPInputStream(conn.getInputStream()));
			byte[] data = null;
			data = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len;
			while ((len = is.read(data)) != -1) {
				baos.write(data, 0, len);
			}
			baos.flush();
			baos.close();
			is.close();
			String result = new String(baos.toByteArray(), "UTF-8");
			// An empty body invokes neither callback.
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				// A missing "ret", a non-integer "ret" or a body that is not JSON throws
				// JSONException and ends in the generic failure.
				String ret = json.getInt("ret") + "";
				if ("0".equals(ret)) {
					callBack.onSuccess(result);
				} else {
					String resultMsg = json.getString("msg");
					callBack.onFailure(resultMsg);
				}
			}

		} catch (Exception ex) {
			// Every error, including an HTTP error status that makes getInputStream throw,
			// collapses into this one fixed message.
			callBack.onFailure("网络不给力，再试一次吧，么么哒.");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
