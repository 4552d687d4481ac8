/*
 * Makes blocking HTTP calls under the around/ path of NetworkInterface.base on the caller's thread
 * and passes the raw reply text to the callback. get and request both send a GET, and post sends a
 * form-encoded body. send is package-private and also accepts any full URL.
 */
package com.lorlezo.android.webservice;

import com.lorlezo.android.config.NetworkInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 周边商户接口，同步调用（调用方自己放在线程里），返回的JSON原样交给回调
 */
public class AroundHttpUtil {
	private static String baseUrl = NetworkInterface.base + "around/";

	public void get(String method, NetCallBack callBack) {
		send(baseUrl + method, null, null, callBack);
	}

	public void request(String method, NetCallBack callBack) {
		send(baseUrl + method, null, null, callBack);
	}

	public void post(String method, String body, NetCallBack callBack) {
		send(baseUrl + method, body, "application/x-www-form-urlencoded;charset=UTF-8", callBack);
	}

	/**
	 * body为null时GET，否则以type为Content-Type POST；HTTP 200 时把应答交给onSuccess
	 */
	static void send(String url, String body, String type, NetCallBack callBack) {
		HttpURLConnection conn = null;
		String result;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(15 * 1000);
			conn.setUseCaches(false);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", type);
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, including other 2xx codes, is treated as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int len;
			while ((len = is.read(data)) != -1) {
				baos.write(data, 0, len);
			}
			is.close();
			result = new String(baos.toByteArray(), "UTF-8");
		} catch (Exception ex) {
			// Every failure, whether from connecting, the status check or reading, reports the
			// same fixed message, and the return keeps onSuccess from running as well.
			callBack.onFailure("网络不给力，再试一次吧，么么哒.");
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Runs after finally has disconnected and outside the try, so an exception thrown by
		// onSuccess propagates instead of becoming onFailure.
		callBack.onSuccess(result);
	}
}
