/*
 * Extends the hotel map screen with Intent-extra injection and view binding through the
 * AndroidAnnotations notifier. onCreate reads the extras into the parent's fields before the
 * parent's onCreate runs, then sets the layout. Each setContentView variant notifies
 * onViewChanged, which looks up the map and header views, wires the search button and finally
 * calls initHotelListMapActivity. The nested IntentBuilder_ writes the same five keys that
 * injectExtras_ reads, so a key renamed in one place must change in the other.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import com.baidu.mapapi.map.MapView;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import java.util.ArrayList;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListMapActivity_ extends HotelListMapActivity implements HasViews, OnViewChangedListener {

    /**
     * This activity's own notifier; init_ registers the activity on it only because onCreate
     * installs it as the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers init_ and super.onCreate only, and the previous notifier is restored
        // afterwards so that later registrations elsewhere are not bound to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so bound view fields are still null during the
        // parent's onCreate and are usable only from initHotelListMapActivity onward.
        setContentView(R.layout.pod_hotel_list_map_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later layout change rebinds the fields and calls the
        // init method again.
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
     * An absent key leaves the parent's field at its current value, so defaults set in the parent
     * survive; with no extras at all nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cityId")) {
                this.cityId = extras_.getString("cityId");
            }
            if (extras_.containsKey("brand")) {
                this.brand = extras_.getString("brand");
            }
            if (extras_.containsKey("hotelPoints")) {
                this.hotelPoints = ((ArrayList<HotelListBean>) extras_.get("hotelPoints"));
            }
            if (extras_.containsKey("whetherNight")) {
                this.whetherNight = extras_.getBoolean("whetherNight");
            }
            if (extras_.containsKey("whetherHour")) {
                this.whetherHour = extras_.getBoolean("whetherHour");
            }
        }
    }

    /**
     * Re-injecting lets a replacement Intent overwrite the extras fields; keys missing from the
     * new Intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static HotelListMapActivity_.IntentBuilder_ intent(Context context) {
        return new HotelListMapActivity_.IntentBuilder_(context);
    }

    public static HotelListMapActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelListMapActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baiduMapView = ((MapView) hasViews.findViewById(R.id.baiduMapView));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            View view = hasViews.findViewById(R.id.searchList);
            // A layout without searchList gets no click handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListMapActivity_.this.searchList();
                    }
                });
            }
        }
        // Called last, so baiduMapView and headView are already assigned when it runs.
        initHotelListMapActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelListMapActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelListMapActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelListMapActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment launches first so that its own onActivityResult receives the
            // result. An Activity context comes next, and any other context can only start the
            // screen without a result code.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each setter stores one extra under the exact key injectExtras_ checks and returns the
         * builder for chaining, e.g. intent(context).cityId(id).brand(b).
         */
        public HotelListMapActivity_.IntentBuilder_ cityId(String cityId) {
            return super.extra("cityId", cityId);
        }

        public HotelListMapActivity_.IntentBuilder_ brand(String brand) {
            return super.extra("brand", brand);
        }

        public HotelListMapActivity_.IntentBuilder_ hotelPoints(ArrayList<HotelListBean> hotelPoints) {
            return super.extra("hotelPoints", hotelPoints);
        }

        public HotelListMapActivity_.IntentBuilder_ whetherNight(boolean whetherNight) {
            return super.extra("whetherNight", whetherNight);
        }

        public HotelListMapActivity_.IntentBuilder_ whetherHour(boolean whetherHour) {
            return super.extra("whetherHour", whetherHour);
        }
    }

}
