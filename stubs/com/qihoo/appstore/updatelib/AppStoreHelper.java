// Stand-in for the Qihoo 360 app-store helper (com.qihoo.appstore.updatelib), not served: no store to open or install from; "installed" asks the package manager.
package com.qihoo.appstore.updatelib;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.io.File;

class AppStoreHelper {
    static String getUrl(Context context, String packageName) { return null; }
    static String getDownloadPath(Context context, String name) { return new File(context.getCacheDir(), String.valueOf(name.hashCode())).getPath(); }
    static void startAppStore(Context context, UpdateInfo info, String packageName, boolean autoDownload) {}
    static void installApk(Context context, String path) {}
    static boolean isInstalled(Context context, UpdateInfo info) { return info != null && isInstalled(context, info.packageName); }
    static boolean isInstalled(Context context, String packageName) { return isInstalled(context, packageName, 0); }
    static boolean isInstalled(Context context, String packageName, int versionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= versionCode;
        } catch (Exception e) {
            return false;
        }
    }
}
