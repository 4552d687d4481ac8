// Stand-in for the hb views util lib (com.hb.views.Toaster), not served: shows a Toast.
package com.hb.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class Toaster {
    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getText(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showShortCenter(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    public static void showLongCenter(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, true);
    }

    private static void show(Context context, CharSequence msg, int duration, boolean center) {
        if (context == null || msg == null) return;
        Toast toast = Toast.makeText(context, msg, duration);
        if (center) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
