/*
 * Wraps HotelOrderWeekPricesActivity with AndroidAnnotations wiring. It creates the week price
 * adapter, copies submitBean, memv and userRooms from the intent and sets the
 * pod_hotel_order_week_prices layout. Once the content view is set, it binds the header and list
 * and calls initHotelOrderWeekPricesActivity. The adapter and extras are ready before the parent's
 * onCreate, while view work waits for setContentView. IntentBuilder_ writes the three keys that
 * injectExtras_ reads.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelOrderWeekPricesActivity_ extends HotelOrderWeekPricesActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it; the previous
        // notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches the override below, which fires onViewChanged and thus the init method that
        // issues the price request.
        setContentView(R.layout.pod_hotel_order_week_prices);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate so the field is non-null when
        // initHotelOrderWeekPricesActivity configures it.
        weekPricesListAdapter = WeekPricesListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the views and reruns the init method, which sends the price
        // request again.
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
            if (extras_.containsKey("submitBean")) {
                // Cast back to OrderSubmitBean, which the builder stored as a Serializable.
                this.submitBean = ((OrderSubmitBean) extras_.get("submitBean"));
            }
            if (extras_.containsKey("memv")) {
                this.memv = extras_.getString("memv");
            }
            if (extras_.containsKey("userRooms")) {
                // Read only when the key exists, so an absent userRooms keeps its field default of
                // 0.
                this.userRooms = extras_.getInt("userRooms");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields keep the values from the earlier intent for keys missing in the new one, and the
        // price list is not reloaded.
        injectExtras_();
    }

    public static HotelOrderWeekPricesActivity_.IntentBuilder_ intent(Context context) {
        return new HotelOrderWeekPricesActivity_.IntentBuilder_(context);
    }

    public static HotelOrderWeekPricesActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelOrderWeekPricesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        weekPriceList = ((ListView) hasViews.findViewById(R.id.weekPriceList));
        // Runs only after both fields are bound, since the init method uses headView and
        // weekPriceList right away.
        initHotelOrderWeekPricesActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelOrderWeekPricesActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelOrderWeekPricesActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelOrderWeekPricesActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then an Activity context for a result, else a plain start
            // where requestCode has no effect.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each setter writes the key that injectExtras_ reads and returns the builder, e.g.
         * intent(ctx).submitBean(bean).memv(m).userRooms(2).start().
         */
        public HotelOrderWeekPricesActivity_.IntentBuilder_ submitBean(OrderSubmitBean submitBean) {
            return super.extra("submitBean", submitBean);
        }

        public HotelOrderWeekPricesActivity_.IntentBuilder_ memv(String memv) {
            return super.extra("memv", memv);
        }

        public HotelOrderWeekPricesActivity_.IntentBuilder_ userRooms(int userRooms) {
            return super.extra("userRooms", userRooms);
        }
    }

}
