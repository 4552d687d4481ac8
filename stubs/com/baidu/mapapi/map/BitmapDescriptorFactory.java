// Stand-in for the Baidu map icon factory (com.baidu.mapapi.map), not served.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(view); }
}
