/*
 * Callback pair for one network request: the response text on success, a message on failure.
 */
package com.lorlezo.android.webservice;

/**
 * 网络请求的回调
 */
public interface NetCallBack {

	void onSuccess(String result);

	void onFailure(String msg);
}
