/*
 * Sets a view's enabled state and does nothing for a null view.
 */
package com.common.android.util;

import android.view.View;

/** View 工具类 */
public class ViewUtil {

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) view.setEnabled(enabled);
    }
}
