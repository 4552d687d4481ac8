/*
 * Adds extras injection, view binding and intent building to the hotel detail info activity. The
 * caller passes a HotelDetailBean through IntentBuilder_.hotelDetailBean. onCreate fetches the
 * MyLocation_ singleton, copies that extra into hotelDetailBean, runs the parent's onCreate and
 * then sets activity_hotel_detail_info. That setContentView fires onViewChanged, which binds the
 * header, text and row views, routes address and call row clicks, and finally calls
 * initHotelDetailInfoActivity. The bean is therefore in place before both the parent's onCreate
 * and the init call.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.location.MyLocation_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailInfoActivity_ extends HotelDetailInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current. So this instance's notifier is made
        // current for init_ and the parent's onCreate, and then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after the parent's onCreate, so the bound view fields are still null
        // while it runs.
        setContentView(R.layout.activity_hotel_detail_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        location = MyLocation_.getInstance_(this);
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
            // If the key is missing, the field keeps its previous value, so a new intent without
            // the extra does not clear an earlier bean. A present key holding a value that is not
            // a HotelDetailBean fails on the cast.
            if (extras_.containsKey("hotelDetailBean")) {
                this.hotelDetailBean = ((HotelDetailBean) extras_.get("hotelDetailBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, keeping hotelDetailBean in step
        // with getIntent().
        injectExtras_();
    }

    public static HotelDetailInfoActivity_.IntentBuilder_ intent(Context context) {
        return new HotelDetailInfoActivity_.IntentBuilder_(context);
    }

    public static HotelDetailInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelDetailInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        hotelName = ((TextView) hasViews.findViewById(R.id.hotelName));
        hotelAddress = ((TextView) hasViews.findViewById(R.id.hotelAddress));
        hotelIntroduce = ((TextView) hasViews.findViewById(R.id.hotelIntroduce));
        serviceInfo = ((TextView) hasViews.findViewById(R.id.serviceInfo));
        roomInfo = ((TextView) hasViews.findViewById(R.id.roomInfo));
        tvCall = ((TextView) hasViews.findViewById(R.id.tvCall));
        rlHotelAddress = ((RelativeLayout) hasViews.findViewById(R.id.rlHotelAddress));
        rlCall = ((RelativeLayout) hasViews.findViewById(R.id.rlCall));
        {
            // rlHotelAddress and rlCall are looked up again here to attach click listeners. A view
            // missing from the layout simply gets no listener.
            View view = hasViews.findViewById(R.id.rlHotelAddress);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelDetailInfoActivity_.this.rlHotelAddress();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rlCall);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelDetailInfoActivity_.this.rlCall();
                    }
                });
            }
        }
        initHotelDetailInfoActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelDetailInfoActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelDetailInfoActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelDetailInfoActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context starts for a result
            // with the stored options. Any other context starts without a result, using the
            // two-argument startActivity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public HotelDetailInfoActivity_.IntentBuilder_ hotelDetailBean(HotelDetailBean hotelDetailBean) {
            // Stores the bean as a Serializable extra under the same key that injectExtras_ reads.
            return super.extra("hotelDetailBean", hotelDetailBean);
        }
    }

}
