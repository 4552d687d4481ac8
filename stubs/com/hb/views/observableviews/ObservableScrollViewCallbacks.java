// Stand-in for ksoichiro ObservableScrollViewCallbacks as bundled in the hb views lib, not served: same as ObservableScrollCallback.
package com.hb.views.observableviews;

public interface ObservableScrollViewCallbacks extends ObservableScrollCallback {
}
