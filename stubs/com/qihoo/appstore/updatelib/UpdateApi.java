// Stand-in for the Qihoo 360 update server calls (com.qihoo.appstore.updatelib), not served: no server, so no update info and no download.
package com.qihoo.appstore.updatelib;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.IOException;

class UpdateApi {
    static String fetchUpdateInfo(Context context, String url) { return null; }
    static String getFileName(Context context, String url) { return Uri.parse(url).getLastPathSegment(); }
    static String download(Context context, String url, File dest, DownloadListener listener) throws IOException {
        throw new IOException("no update server");
    }
}
