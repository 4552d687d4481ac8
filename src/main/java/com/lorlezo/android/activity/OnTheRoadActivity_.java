/*
 * Binds OnTheRoadActivity to the activity_book_hotel_layout layout through the AndroidAnnotations
 * runtime and launches it through IntentBuilder_. onCreate registers for the view-changed callback
 * and inflates the layout. That callback then calls initFragment, so the fragment container exists
 * before a fragment is added. The class injects no extras and binds no views of its own.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnTheRoadActivity_
        extends OnTheRoadActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier contentViewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes registerOnViewChangedListener in injectBundle register with this
        // activity's helper. The previous notifier is restored before setContentView, which then
        // fires onViewChanged.
        OnViewChangedNotifier previousContentView = OnViewChangedNotifier.replaceNotifier(contentViewHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentView);
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    /**
     * Each setContentView overload notifies the helper after inflating, so onViewChanged, and with
     * it initFragment, runs once per call. The tag check in initFragment keeps repeated calls from
     * adding a second fragment.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press becomes onBackPressed, and the event still goes to the
        // superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        initFragment();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<OnTheRoadActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, by whichever constructor built the builder; both stay null
         * when the builder was built from a Context.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, OnTheRoadActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OnTheRoadActivity_.class);
            activityFragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OnTheRoadActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launch order is a support fragment first, else a platform fragment with options from API
         * 16, else an Activity context through ActivityCompat with options. Failing all those, a
         * plain context's startActivity ignores requestCode and can return no result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        activityFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        activityFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
