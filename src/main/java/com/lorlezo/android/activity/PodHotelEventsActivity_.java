/*
 * Subclass of PodHotelEventsActivity that uses the AndroidAnnotations notifier to run
 * showEventsFragment once a content view is set, and that builds intents to start the activity.
 * onCreate installs its own OnViewChangedNotifier while init_ registers this activity as a
 * listener, then puts the previous notifier back and sets the layout. Each setContentView overload
 * then notifies the listener, which calls onViewChanged. IntentBuilder_ starts the activity from
 * either a Context or a support Fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelEventsActivity_
    extends PodHotelEventsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs inside this swap so that registerOnViewChangedListener attaches to
        // onViewChangedNotifier_ rather than to whatever notifier was current. The old notifier is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after super.setContentView, so the layout's views exist when
        // onViewChanged adds the fragment.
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

    public static PodHotelEventsActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelEventsActivity_.IntentBuilder_(context);
    }

    public static PodHotelEventsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PodHotelEventsActivity_.IntentBuilder_(supportFragment);
    }
    /**
     * Both aliases forward to intent(Fragment).
     */
    public static IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }
    public static IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showEventsFragment();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelEventsActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelEventsActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is the context, and the fragment itself is kept so that
            // startForResult can route the result back to it.
            super(fragment.getActivity(), PodHotelEventsActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of choice is the stored fragment first, then an Activity context, and
            // otherwise a plain startActivity that cannot return a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
