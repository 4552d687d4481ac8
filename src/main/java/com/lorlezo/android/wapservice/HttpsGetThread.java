/*
 * Runs an HTTP request in a task given to ThreadUtil.executeMore, reads the reply as a JSON
 * envelope, and posts the result to the main thread. The body field picks the method: null means
 * GET, and any other value, even an empty string, means POST, which is how HttpsPostThread
 * switches. Connection, HTTP and parse errors all reach fail with code 0.
 */
package com.lorlezo.android.wapservice;

import android.os.Handler;
import android.os.Looper;

import com.lorlezo.android.config.NetworkInterface;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台线程请求接口，结果在主线程回调。应答为 {"code":200,"msg":"…","data":…}：
 * code为200时 success(data)（字符串原样，对象或数组为JSON文本，null为""），否则 fail(code, msg)
 */
public class HttpsGetThread {

    /**
     * Read on the main thread at delivery time, so it can still be set after run is called; if it
     * is null, the result is dropped.
     */
    private NetCallBack netCallBack;
    /** 为null时GET，否则POST这段内容 */
    protected String body;
    protected String type = "application/json;charset=UTF-8";

    public static HttpsGetThread getInstance() {
        return new HttpsGetThread();
    }

    public void setNetCallBack(NetCallBack netCallBack) {
        this.netCallBack = netCallBack;
    }

    /** url以http开头时原样使用，否则是相对 NetworkInterface.base 的路径 */
    public void run(String url) {
        // The leading slash is stripped before joining, so "/a" and "a" produce the same address.
        final String address = url.startsWith("http") ? url
                : NetworkInterface.base + (url.startsWith("/") ? url.substring(1) : url);
        ThreadUtil.executeMore(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                // These defaults survive only if request or JSON parsing throws, so such errors
                // report code 0 with this message.
                String msg = "网络不给力，再试一次吧，么么哒.";
                String data = null;
                try {
                    JSONObject json = new JSONObject(request(address));
                    // optInt gives 0 when code is missing or not numeric, which also leads to
                    // fail.
                    code = json.optInt("code");
                    msg = json.optString("msg");
                    Object value = json.opt("data");
                    data = value == null || value == JSONObject.NULL ? "" : value.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(code, msg, data);
            }
        });
    }

    private String request(String address) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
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
            // An error status of 400 or above makes getInputStream throw, and run then reports
            // code 0.
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            return new String(baos.toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void deliver(final int code, final String msg, final String data) {
        // Posting to a Handler on the main looper makes success and fail run on the UI thread, not
        // on the worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack == null) {
                    return;
                }
                if (code == 200) {
                    netCallBack.success(data);
                } else {
                    netCallBack.fail(code, msg);
                }
            }
        });
    }
}
