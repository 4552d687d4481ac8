/*
 * Lays a full-screen guide image over an activity's content the first time that activity class is
 * shown, and removes it on tap. A private SharedPreferences file named after the activity class
 * records the dismissal, so the guide is not shown again.
 */
package com.lorlezo.android.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SuspendUtil {

    private Activity activity;
    private int layoutResId;
    private SharedPreferences preferences;
    private ImageView guideView;

    /**
     * Calls showGuide at once, so the activity's content view should already be in place when this
     * is built.
     */
    public SuspendUtil(Activity activity, int layoutResId) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        // One preferences file per activity class keeps the guides for different screens apart.
        this.preferences = activity.getSharedPreferences(activity.getClass().getName() + "GuideView", Activity.MODE_PRIVATE);
        showGuide();
    }

    public View getDeCorView() {
        return activity.getWindow().getDecorView();
    }

    public View getRootView() {
        return activity.findViewById(android.R.id.content);
    }

    public void showGuide() {
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }

        // Holds the class name once dismissed; null or any other value means the guide is still
        // due.
        String guide = preferences.getString("Guide", null);
        if (!activity.getClass().getName().equals(guide)) {
            // Treats the content container as a FrameLayout so the overlay stacks on top of the
            // existing children.
            final FrameLayout frameLayout = (FrameLayout) rootView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            guideView = new ImageView(activity);
            guideView.setImageResource(layoutResId);
            // FIT_XY stretches the image to fill the screen regardless of its aspect ratio.
            guideView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideView.setLayoutParams(params);

            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    frameLayout.removeView(guideView);
                    // Marks the guide as seen only after a tap, so leaving the screen without
                    // tapping shows it again next time; commit writes synchronously.
                    preferences.edit().putString("Guide", activity.getClass().getName()).commit();
                }
            });
            frameLayout.addView(guideView);
        }
    }
}
