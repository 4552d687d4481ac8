/*
 * Hooks the hotel-booking screen into the AndroidAnnotations view lifecycle. onCreate makes this
 * instance's OnViewChangedNotifier current so init_ can register the activity on it. It then runs
 * the base onCreate, restores the earlier notifier and sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged and so showSpecialPriceFragment once the
 * views exist. The nested IntentBuilder_ launches this activity from a Context, a platform
 * fragment or a support fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookHourNightHotelsActivity_ extends BookHourNightHotelsActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; any listener registered while it is the current notifier is called
     * each time the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the one that was current before,
        // so the registration in init_ lands here; the earlier one is put back once the base
        // onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because the overridden setContentView then triggers
        // onViewChanged, so the fragment is shown only after the layout views exist.
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Factory for launching from a support fragment, so a result from startForResult is delivered
     * to that fragment.
     */
    public static BookHourNightHotelsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BookHourNightHotelsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first back key-down (repeat count 0) is routed to
        // onBackPressed; in every case the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showSpecialPriceFragment();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BookHourNightHotelsActivity_.IntentBuilder_> {

        /**
         * The constructor used sets at most one of these two fields. startForResult checks the
         * support fragment first, then the platform fragment, then the context.
         */
        private Fragment supportFragment;
        private android.app.Fragment nativeFragment;

        public IntentBuilder_(Context context) {
            super(context, BookHourNightHotelsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment should
            // be attached when the builder is created.
            super(fragment.getActivity(), BookHourNightHotelsActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BookHourNightHotelsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    // The overload taking an options bundle exists only from Jelly Bean (API 16),
                    // so lastOptions is dropped on older devices.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code goes
                        // unused here; for example, a builder made from an application context
                        // with requestCode 3 just starts the activity.
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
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
