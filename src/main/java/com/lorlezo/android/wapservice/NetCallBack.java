/*
 * Callback with empty success and failure hooks; a subclass overrides only what it needs.
 */
package com.lorlezo.android.wapservice;

public abstract class NetCallBack {
    public void success(String result) {

    }
    public void fail(int code, String msg) {

    }
}
