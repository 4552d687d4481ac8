/*
 * Performs a plain GET on the shared thread pool and passes the whole response body to the
 * callback. The caller takes a new instance, sets the callback, then calls run. Callbacks fire on
 * the pool thread, so code that updates the UI must switch threads itself. Any failure reports
 * fail with code 0. An empty body calls neither hook.
 */
package com.lorlezo.android.wxapi;

import android.text.TextUtils;

import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wapservice.ThreadUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信
 */

public class WeChatHttp {

    private static WeChatHttp weChatHttp;
    private NetCallBack netCallBack;

    private WeChatHttp() {

    }

    public static WeChatHttp getInstance() {
        // Creates a new object on each call, so each caller gets its own callback.
        weChatHttp = new WeChatHttp();
        return weChatHttp;
    }

    public void setNetCallBack(NetCallBack netCallBack) {
        this.netCallBack = netCallBack;
    }

    public void run(final String url) {
        ThreadUtil.executeMore(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                    } catch (Exception e) {
                        netCallBack.fail(0, "网络不给力，再试一次吧，么么哒.");
                        return;
                    }
                    try {
                        // Only connecting is limited, to 10000 ms; the read uses the connection's
                        // default timeout.
                        connection.setConnectTimeout(10000);
                        connection.setUseCaches(false);
                        connection.setDoInput(true);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        StringBuilder temp = new StringBuilder();
                        // readLine strips line breaks, so a multi-line body is joined into a
                        // single line.
                        while ((line = reader.readLine()) != null) {
                            temp.append(line);
                        }
                        String value = temp.toString();
                        // An empty body reaches neither success nor fail.
                        if (!TextUtils.isEmpty(value)) {
                            netCallBack.success(value);
                        }
                    } catch (Exception e) {
                        netCallBack.fail(0,"网络不给力，再试一次吧，么么哒.");
                        return;
                    }
                } finally {
                    // Runs on every exit path, including the early returns from the catch blocks.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

}
