/*
 * Concrete subclass of TimeToolsNew that fills the @RootContext Activity from the Context given to
 * its factory methods. Both getInstance and getInstance_ build a fresh instance on every call.
 */
package com.lorlezo.android.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class TimeToolsNew_ extends TimeToolsNew {
    private Context context;

    private TimeToolsNew_(Context context) {
        this.context = context;
        populateActivity();
    }

    public static TimeToolsNew_ getInstance(Context context) {
        return new TimeToolsNew_(context);
    }

    public static TimeToolsNew_ getInstance_(Context context) {
        return new TimeToolsNew_(context);
    }

    private void populateActivity() {
        // A non-Activity context leaves activity null and only logs a warning, so callers must
        // pass an Activity before showing the calendar.
        if (context instanceof Activity) {
            activity = ((Activity) context);
        } else {
            Log.w("TimeToolsNew_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }
}
