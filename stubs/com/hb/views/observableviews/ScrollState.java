// Stand-in for ksoichiro Android-ObservableScrollView's ScrollState as bundled in the hb views lib, not served.
package com.hb.views.observableviews;

public enum ScrollState {
    STOP, UP, DOWN
}
