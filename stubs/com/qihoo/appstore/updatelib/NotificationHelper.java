// Stand-in for the Qihoo 360 update notifications (com.qihoo.appstore.updatelib), not served: shows nothing.
package com.qihoo.appstore.updatelib;

import android.content.Context;
import java.io.File;

class NotificationHelper {
    static void showUpdate(Context context, UpdateInfo info) {}
    static void showProgress(Context context, String title, int progress, int max) {}
    static void showFailure(Context context, DownloadInfo info, File file) {}
}
