/*
 * Runs one Request on a background thread through WebServiceUtil.executeRequest and hands the
 * outcome to its receivers on the UI thread. The activity is called first, then the fragment, and
 * both are called when both are set. Any exception is printed and becomes a null result, so
 * handleResult must accept null.
 */
package com.lorlezo.android.webservice;

import android.os.AsyncTask;

import com.lorlezo.android.fragment.BaseFragment;

/**
 * 在后台执行一个请求，结果在UI线程交给页面
 */
public class HttpRequest extends AsyncTask<Void, Void, Object> {

	private Request request;

	public HttpRequest(Request request) {
		this.request = request;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return WebServiceUtil.executeRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (request.getActivity() != null) {
			request.getActivity().handleResult(result);
		}
		BaseFragment fragment = request.getFragment();
		if (fragment != null) {
			fragment.handleResult(result);
		}
	}
}
