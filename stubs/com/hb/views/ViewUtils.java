// Stand-in for the hb views util lib (com.hb.views.ViewUtils), not served: shows/hides views.
package com.hb.views;

import android.view.View;

public class ViewUtils {
    /** true → GONE, false → VISIBLE */
    public static void setGone(View view, boolean gone) {
        if (view != null) view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** true → INVISIBLE, false → VISIBLE */
    public static void setInvisible(View view, boolean invisible) {
        if (view != null) view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}
