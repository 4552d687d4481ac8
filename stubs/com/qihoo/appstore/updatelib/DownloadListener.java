// Stand-in for the Qihoo 360 download progress listener (com.qihoo.appstore.updatelib), not served: nothing is downloaded, so it reports nothing.
package com.qihoo.appstore.updatelib;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

class DownloadListener {
    DownloadListener(Context context, DownloadInfo info, Bundle resultData, ResultReceiver callback) {}
}
