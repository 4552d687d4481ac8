/*
 * Extends the room detail screen so that it receives its HotelRoomBean from the Intent and gets
 * its views bound. onCreate injects the hotelRoomBean extra and runs the parent's onCreate with
 * this activity's notifier installed, then sets the layout. The layout's notification reaches
 * onViewChanged, which binds the header, list, banner and image layout and calls
 * initPodHotelRoomDetailActivity. Callers build the Intent through IntentBuilder_.hotelRoomBean,
 * which writes the key that injectExtras_ reads.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.youth.banner.Banner;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelRoomDetailActivity_ extends PodHotelRoomDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is scoped to init_ and super.onCreate, and the previous notifier is
        // restored so that registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hotel_room_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so hotelRoomBean is already set in the
        // parent's onCreate, while views stay unbound until the layout is set.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hotelRoomBean")) {
                // If the key is absent, the field keeps its previous value, which is null on a
                // fresh start.
                this.hotelRoomBean = ((HotelRoomBean) extras_.get("hotelRoomBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent re-runs injection, so hotelRoomBean follows the newest Intent
        // whenever that Intent carries the key.
        injectExtras_();
    }

    public static PodHotelRoomDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelRoomDetailActivity_.IntentBuilder_(context);
    }

    public static PodHotelRoomDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PodHotelRoomDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        banner = ((Banner) hasViews.findViewById(R.id.banner));
        imageLayout = ((RelativeLayout) hasViews.findViewById(R.id.imageLayout));
        // Called after all four views are assigned; a missing id leaves its field null rather than
        // failing here.
        initPodHotelRoomDetailActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PodHotelRoomDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelRoomDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelRoomDetailActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment launches so that it receives the result. An Activity context goes
            // through ActivityCompat with options, and any other context starts without a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * The key must stay equal to the one injectExtras_ checks; the method returns the builder
         * for chaining.
         */
        public PodHotelRoomDetailActivity_.IntentBuilder_ hotelRoomBean(HotelRoomBean hotelRoomBean) {
            return super.extra("hotelRoomBean", hotelRoomBean);
        }
    }

}
