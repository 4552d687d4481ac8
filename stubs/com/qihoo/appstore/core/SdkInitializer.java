// Stand-in for the Qihoo 360 update SDK core (com.qihoo.appstore.core), not served: nothing to set up.
package com.qihoo.appstore.core;

import android.content.Context;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() { return INSTANCE; }
    public void init(Context context) {}
}
