/*
 * Extends the route plan activity to fill in its location helper, extras and views around the
 * parent's onCreate. init_ registers this instance with a scoped notifier, sets myLocation and
 * reads the extras before super.onCreate. Then setContentView with the route plan layout triggers
 * onViewChanged. onViewChanged binds the three mode buttons, headView and mapView, attaches click
 * listeners, and calls initMap last because initMap uses all of those fields. IntentBuilder_
 * offers named setters for the start, end and hotel name extras that initExtras reads back.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelMapRoutePlanActivity_ extends PodHotelMapRoutePlanActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_'s registration reaches it. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that myLocation and the location extras are set first.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views and runs initMap, so the map is fully set up by the end of
        // onCreate.
        setContentView(R.layout.pod_hotel_map_route_plan_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        myLocation = MyLocationNew_.getInstance(this);
        initExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs onViewChanged, which calls initMap again and
        // starts another location client.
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
     * The only factory here, taking a Context. Chain the extras setters, then start.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR a first back key press is routed to onBackPressed by hand.
        if (SdkVersionHelper.getSdkInt()
                < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The mode button fields are later compared by equality in SearchButtonProcess, so they
        // must hold these exact views.
        driveButton = ((View) hasViews.findViewById(R.id.driveBtn));
        busButton = ((View) hasViews.findViewById(R.id.busBtn));
        walkButton = ((View) hasViews.findViewById(R.id.walkBtn));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        mapView = ((MapView) hasViews.findViewById(R.id.baiduMapView));
        if (busButton != null) {
            busButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelMapRoutePlanActivity_.this.selectBus();
                }
            });
        }
        if (walkButton != null) {
            walkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelMapRoutePlanActivity_.this.selectWalk();
                }
            });
        }
        // The surrounding view is not stored. Only its click handler, which opens the nearby
        // screen, is needed.
        View view_surrounding = (View) hasViews.findViewById(R.id.surrounding);
        if (view_surrounding != null) {
            view_surrounding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelMapRoutePlanActivity_.this.openNearby();
                }
            });
        }
        if (driveButton != null) {
            driveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelMapRoutePlanActivity_.this.selectDrive();
                }
            });
        }
        // initMap dereferences headView, mapView and all three buttons without null checks, so the
        // layout must contain those ids.
        initMap();
    }

    private void initExtras() {
        // A null extras bundle or a missing key leaves the matching field unchanged, so an earlier
        // value survives a later intent without that key.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("endLocationString")) {
                endLocation = extras_.getString("endLocationString");
            }
            if (extras_.containsKey("startLocationString")) {
                startLocation = extras_.getString("startLocationString");
            }
            if (extras_.containsKey("hotelNameString")) {
                hotelName = extras_.getString("hotelNameString");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first, then its extras are read.
        super.setIntent(newIntent);
        initExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelMapRoutePlanActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelMapRoutePlanActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelMapRoutePlanActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // context. A non-Activity context ignores requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Stored under "endLocationString". The value should be "longitude,latitude", as
         * SearchButtonProcess splits it. hotelLocation is an alias for this method.
         */
        public IntentBuilder_ endLocation(String endLocation) {
            return super.extra("endLocationString", endLocation);
        }
        public IntentBuilder_ hotelLocation(String endLocation) { return endLocation(endLocation); }

        /**
         * Stored under "startLocationString" in the same "longitude,latitude" form. myLocation is
         * an alias for this method.
         */
        public IntentBuilder_ startLocation(String startLocation) {
            return super.extra("startLocationString", startLocation);
        }
        public IntentBuilder_ myLocation(String startLocation) { return startLocation(startLocation); }

        /**
         * Becomes the header title. When it is empty, initMap uses its fixed default title
         * instead.
         */
        public IntentBuilder_ hotelName(String hotelName) {
            return super.extra("hotelNameString", hotelName);
        }

    }

}
