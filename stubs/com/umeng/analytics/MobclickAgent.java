// Stand-in for UMeng analytics (com.umeng.analytics), not served: records nothing, lets the code run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
    public static void onEvent(Context context, String eventId) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void onKillProcess(Context context) {}
    public static void openActivityDurationTrack(boolean track) {}
}
