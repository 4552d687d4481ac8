// Stand-in for the Baidu location SDK (com.baidu.location), not served: start() reports no fix (type 62), unless a test sets testLocation first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** Test hook: the fix that start() reports; null = no fix. */
    public static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void setLocOption(LocationClientOption option) {}
    public void requestLocation() {}
    public void stop() { started = false; }

    public void start() {
        if (started) return;
        started = true;
        final BDLocation location = testLocation != null ? testLocation : new BDLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
            }
        });
    }
}
