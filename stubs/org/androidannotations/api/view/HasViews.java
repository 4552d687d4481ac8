// AndroidAnnotations 3.3.2's HasViews, declared generic as Android 8+'s View.findViewById is (same bytecode signature).
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
