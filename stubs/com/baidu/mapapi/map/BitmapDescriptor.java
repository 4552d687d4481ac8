// Stand-in for the Baidu map icon (com.baidu.mapapi.map), not served: keeps the view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    public View view;

    BitmapDescriptor(View view) { this.view = view; }

    public void recycle() { view = null; }
}
