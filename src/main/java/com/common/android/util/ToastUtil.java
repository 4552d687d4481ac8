/*
 * Shows a short toast from any thread, either directly on the main thread or by posting the same
 * call to a Handler on the main looper.
 */
package com.common.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** 短提示 */
public class ToastUtil {

    /**
     * The current looper is compared with the main one; a thread without a looper gets null from
     * myLooper and so also takes the posting path.
     */
    public static void show(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else { // 网络回调等后台线程里调用时交给主线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** 同 show */
    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
