/*
 * Logs in over SOAP in two calls: it first fetches a security key, kept in a static field, then
 * sends credentials AES-encrypted with that key. It runs either as an AsyncTask whose result
 * reaches a listener on the UI thread, or synchronously through the static login, which
 * WebServiceUtil calls when a request is refused.
 */
package com.lorlezo.android.webservice;

import android.os.AsyncTask;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceLogin extends AsyncTask<Void, Void, Void> {
	private static WebServiceLogin instance = null;
	private Notify notifyListener;
	private static String securityKey = null;
	private String result;

	private WebServiceLogin() {

	}

	public static WebServiceLogin getInstance() {
		instance = new WebServiceLogin();
		return instance;
	}

	public void setNotify(Notify listener) {
		this.notifyListener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		loginInBackground();
		return null;
	}

	protected Void loginInBackground(Void... param) {

		try {
			// On an exception, result stays null and the listener receives null.
			result = WebServiceLogin.login();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		deliverResult();
	}

	protected void deliverResult() {
		super.onPostExecute(null);
		if (notifyListener != null) {
			notifyListener.onLogin(result);
		}
	}

	/**
	 * 拿到securityKey
	 */
	private static String fetchSecurityKey() throws IOException, XmlPullParserException {
		// Overwritten on every login; getSecurityKey returns null until the first fetch succeeds.
		securityKey = WebServiceUtil.callSoap("GetSecurityKey", null);
		return securityKey;
	}

	/**
	 * 登录
	 */
	public static String login() throws IOException, XmlPullParserException {
		String key = fetchSecurityKey();
		SoapObject request = new SoapObject("http://tempuri.org/", "WebServiceLogin");
		// The encryption key is the one just fetched, so the key call must come before the login
		// call.
		request.addProperty("userName", AESUtil.encrypt("YOUR_APP_ID", key));
		request.addProperty("password", AESUtil.encrypt("YOUR_APP_SECRET", key));
		String result = WebServiceUtil.callSoap("WebServiceLogin", request);
		return result;
	}

	/**
	 * 拿到安全码
	 */
	public static String getSecurityKey() {
		return securityKey;
	}

	/**
	 * 登录结果回调
	 */
	public interface Notify {
		public void onLogin(String result);
	}
}
