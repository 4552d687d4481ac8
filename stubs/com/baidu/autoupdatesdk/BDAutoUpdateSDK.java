// Stand-in for Baidu auto-update (com.baidu.autoupdatesdk), not served: downloads and installs nothing.
package com.baidu.autoupdatesdk;

import android.app.Activity;
import android.content.Context;

public class BDAutoUpdateSDK {
    public static void cpUpdateDownload(Activity activity, AppUpdateInfo info, CPUpdateDownloadCallback callback) {}
    public static void cpUpdateInstall(Context context, String apkPath) {}
}
