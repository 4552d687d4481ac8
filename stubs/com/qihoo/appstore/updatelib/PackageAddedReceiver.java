// Stand-in for the Qihoo 360 update lib's install watcher (com.qihoo.appstore.updatelib), not served: wakes the waiter when the package is added.
package com.qihoo.appstore.updatelib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageAddedReceiver extends BroadcastReceiver {
    private final Object lock;
    private final String packageName;

    PackageAddedReceiver(Object lock, String packageName) { this.lock = lock; this.packageName = packageName; }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null && packageName.equals(intent.getData().getSchemeSpecificPart())) {
            synchronized (lock) { lock.notifyAll(); }
        }
    }
}
