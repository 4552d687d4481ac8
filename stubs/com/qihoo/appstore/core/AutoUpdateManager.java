// Stand-in for the Qihoo 360 update SDK core (com.qihoo.appstore.core), not served: checks nothing.
package com.qihoo.appstore.core;

import android.content.Context;

public class AutoUpdateManager {
    public AutoUpdateManager(Context context) {}
    public void start() {}
    public void stop() {}
}
