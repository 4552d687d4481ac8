package com.common.android.util;

import android.content.Context;
import android.widget.Toast;

/** 短提示 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 同 show */
    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
