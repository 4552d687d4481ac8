// Stand-in for the Baidu panorama SDK's engine (com.baidu.lbsapi), not served: no key check is made, so no permission state is ever reported.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {}
    public boolean init(MKGeneralListener listener) { return false; }
}
