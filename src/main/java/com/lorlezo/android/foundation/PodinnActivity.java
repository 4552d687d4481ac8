/*
 * Alternate method names over activity.PodinnActivity, each forwarding to a base method, plus a
 * time string for refresh headers and a version-name lookup.
 */
package com.lorlezo.android.foundation;

import android.content.SharedPreferences;

import com.lorlezo.android.PodinnApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 新版页面的基类：与 activity.PodinnActivity 是同一个基类，这里只是新版代码用的方法名
 */
public class PodinnActivity extends com.lorlezo.android.activity.PodinnActivity {

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public void pushInAnimation() {
        transitionForward();
    }

    public void pullOutAnimation() {
        transitionBack();
    }

    public void countEvent(String event) {
        trackEvent(event);
    }

    public SharedPreferences getLogShared() {
        return getPodShared();
    }

    /** 列表下拉刷新显示的时间 */
    public String getTime() {
        // Month and day with 24-hour time and no year; a new formatter is built on every call.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getVersionName() {
        PodinnApplication app = PodinnApplication.getInstance();
        // Any failure, including a package name that is not found, yields an empty string instead
        // of an exception.
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
