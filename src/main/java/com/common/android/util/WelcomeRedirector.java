/*
 * Starts the given activity with CLEAR_TOP and NEW_TASK, so activities above an existing instance
 * of it are removed, and then finishes the caller.
 */
package com.common.android.util;

import android.app.Activity;
import android.content.Intent;

/** 跳转到指定页面（清空其上的页面），并关闭当前页面 */
public class WelcomeRedirector {

    public static void redirect(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
