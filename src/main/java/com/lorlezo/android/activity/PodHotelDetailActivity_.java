/*
 * Subclass of PodHotelDetailActivity that reads hotelID, hourRoomMode and nightHotelMode from the
 * intent before super.onCreate, then sets the layout. Setting the layout runs initViews, which
 * starts the detail request. Builders from a Context or a support Fragment put these extras;
 * hotelNo is an alias that writes the same key as hotelId.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelDetailActivity_
    extends PodHotelDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so initViews, and with it a new detail request, runs
     * on each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current only during init_ and super.onCreate, so the listener registered in init_
        // attaches here; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extras must be in the fields before the parent's onCreate and before initViews uses
        // hotelID.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and so initViews, meaning the request starts as soon as the
        // layout is set.
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static PodHotelDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelDetailActivity_.IntentBuilder_(context);
    }

    public static PodHotelDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PodHotelDetailActivity_.IntentBuilder_(supportFragment);
    }
    /**
     * These aliases return a new builder, just as intent does.
     */
    public static IntentBuilder_ createIntentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }
    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Absent keys keep the current values, which start as null for hotelID and false for both
        // modes.
        if (extras_!= null) {
            if (extras_.containsKey("hotelID")) {
                hotelID = extras_.getString("hotelID");
            }
            if (extras_.containsKey("hourRoomMode")) {
                hourRoomMode = extras_.getBoolean("hourRoomMode");
            }
            if (extras_.containsKey("nightHotelMode")) {
                nightHotelMode = extras_.getBoolean("nightHotelMode");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so values carried by a new intent replace the stored ones.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelDetailActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result when one was given; otherwise an Activity context
            // starts for result, and any other context starts the screen plainly without the
            // request code.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PodHotelDetailActivity_.IntentBuilder_ hotelId(String hotelID) {
            return super.extra("hotelID", hotelID);
        }
        /**
         * Writes the same hotelID key as hotelId.
         */
        public PodHotelDetailActivity_.IntentBuilder_ hotelNo(String hotelID) { return hotelId(hotelID); }

        public PodHotelDetailActivity_.IntentBuilder_ hourRoomMode(boolean hourRoomMode) {
            // Both mode flags may be set; the detail screen then uses the hour-room list.
            return super.extra("hourRoomMode", hourRoomMode);
        }

        public PodHotelDetailActivity_.IntentBuilder_ nightHotelMode(boolean nightHotelMode) {
            return super.extra("nightHotelMode", nightHotelMode);
        }

    }

}
