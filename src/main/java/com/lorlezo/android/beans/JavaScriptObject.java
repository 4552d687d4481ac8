/*
 * Keeps a Context and marks two no-argument methods with @JavascriptInterface so that page script
 * in a WebView can call them.
 */
package com.lorlezo.android.beans;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JavaScriptObject {

	private Context mContext;

	public JavaScriptObject(Context context) {
		mContext = context;
	}

	@JavascriptInterface
	public void startToPodHotelDetailActivity() {

	}

	@JavascriptInterface
	public void startToPodHotelListActivity() {

	}

}
