/*
 * Makes the inherited request a POST by starting with an empty body; setBody maps null to empty,
 * so the request never falls back to GET.
 */
package com.lorlezo.android.wapservice;

/**
 * POST请求，内容默认为空，Content-Type默认为JSON
 */
public class HttpsPostThread extends HttpsGetThread {

    public static HttpsPostThread getInstance() {
        HttpsPostThread thread = new HttpsPostThread();
        thread.body = "";
        return thread;
    }

    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    public void setType(String type) {
        this.type = type;
    }
}
