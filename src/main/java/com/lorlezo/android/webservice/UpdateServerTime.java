/*
 * Asks the SOAP service for its clock through GetServiceTime on a background thread, stores it in
 * the shared static serverTime, then reports it to an optional listener on the UI thread.
 */
package com.lorlezo.android.webservice;

import android.os.AsyncTask;

/**
 * 从服务器拿到服务器返回的时间戳
 */
public class UpdateServerTime extends AsyncTask<Void, Void, Void> {

	// 服务器的时间戳，在其他ui页面可以快速读取。默认时间是从客户端读取的，直至成功读取服务器的时间为止
	public static Long serverTime = System.currentTimeMillis();
	private TimeNotify notifyListener;

	private UpdateServerTime() {

	}

	public static UpdateServerTime getInstance() {
		return new UpdateServerTime();
	}

	public void setNotify(TimeNotify listener) {
		this.notifyListener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		fetchServerTime();
		return null;
	}

	protected Void fetchServerTime(Void... param) {
		try {
			String result = WebServiceUtil.callSoap("GetServiceTime", null);
			// The reply is taken as seconds and scaled to milliseconds, e.g. 1500000000 becomes
			// 1500000000000; on any failure serverTime keeps its old value and the listener still
			// receives it.
			serverTime = Long.valueOf(result) * 1000L;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyTime();
	}

	protected void notifyTime() {
		if (notifyListener != null) {
			notifyListener.onTimeNotify(serverTime);
		}
	}

	/**
	 * 服务器时间返回到客户端时的回调
	 */
	public interface TimeNotify {
		public void onTimeNotify(long time);
	}

}
