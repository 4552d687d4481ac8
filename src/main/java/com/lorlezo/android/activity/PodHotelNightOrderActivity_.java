/*
 * Subclass of PodHotelNightOrderActivity that supplies its fields. During onCreate it reads the
 * hotelPhone and orderBean extras before the parent's onCreate runs. After the layout is set,
 * onViewChanged binds the widgets, attaches handlers for the passenger list, call, submit and
 * book-for-other buttons, and finally calls init, so the form is populated inside onCreate.
 * IntentBuilder_ starts this screen with those two extras.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNightOrderActivity_ extends PodHotelNightOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that fires onViewChanged whenever the content view is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current only while init and the parent's onCreate run, so this activity's
        // registration lands on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which ends with init, so init runs only
        // after both the extras and the views are in place.
        setContentView(R.layout.pod_hotel_night_order_layout);
    }

    private void init(Bundle savedInstanceState) {
        // Registers first, then reads extras, so orderBean is available before the views are
        // bound.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Notifying after super.setContentView ensures the views exist when onViewChanged looks
        // them up; the other two overloads do the same.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Only the Context entry point is offered here; fragment launches use the IntentBuilder_
     * constructors directly.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so older platforms call it here on the
        // first, non-repeated BACK press; super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each findViewById returns null for an id that is not in the layout, so handlers are attached
     * only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bookForOtherImage = (ImageView) hasViews.findViewById(R.id.bookForOtherImage);
        oldPriceText = (TextView) hasViews.findViewById(R.id.oldPrice);
        hotelTitleText = (TextView) hasViews.findViewById(R.id.orderHotelTitle);
        userPhoneEdit = (EditText) hasViews.findViewById(R.id.userPhone);
        roomTypeText = (TextView) hasViews.findViewById(R.id.orderRoomType);
        userNameEdit = (EditText) hasViews.findViewById(R.id.userName);
        headView = (HeadView) hasViews.findViewById(R.id.headView);
        checkOutHourText = (TextView) hasViews.findViewById(R.id.checkOutHourText);
        memberCardCouponText = (TextView) hasViews.findViewById(R.id.memberCardCoupon);
        checkInHourText = (TextView) hasViews.findViewById(R.id.checkInHourText);
        outWeekText = (TextView) hasViews.findViewById(R.id.outWeek);
        inWeekText = (TextView) hasViews.findViewById(R.id.inWeek);
        totalPriceText = (TextView) hasViews.findViewById(R.id.totalPrice);
        // goLinkman, tel and orderSubmit are kept only in locals; toggleLinkman looks goLinkman up
        // again by id when it needs to enable or disable it.
        View view_goLinkman = hasViews.findViewById(R.id.goLinkman);
        if (view_goLinkman != null) {
            view_goLinkman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNightOrderActivity_.this.goToPassengerList();
                }
            });
        }
        View view_tel = hasViews.findViewById(R.id.tel);
        if (view_tel != null) {
            view_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNightOrderActivity_.this.showCallDialog();
                }
            });
        }
        View view_orderSubmit = hasViews.findViewById(R.id.orderSubmit);
        if (view_orderSubmit != null) {
            view_orderSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNightOrderActivity_.this.submitOrder();
                }
            });
        }
        if (bookForOtherImage != null) {
            bookForOtherImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNightOrderActivity_.this.toggleLinkman();
                }
            });
        }
        // init runs last because it needs headView, the edit fields, the price text views and
        // orderBean.
        init();
    }

    // Reads the hotelPhone and orderBean extras from the current intent
    private void injectExtras() {
        // Missing extras leave the fields unchanged; orderBean is read back as a Serializable and
        // cast to ConfirOrderBean.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("hotelPhone")) {
                hotelPhone = extras_.getString("hotelPhone");
            }
            if (extras_.containsKey("orderBean")) {
                orderBean = (ConfirOrderBean) extras_.getSerializable("orderBean");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras lets a replacement intent update hotelPhone and orderBean.
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Records the launching fragment, if any, so startForResult can deliver the result to that
     * same object.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;

        private Fragment androidFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelNightOrderActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelNightOrderActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelNightOrderActivity_.class);
            androidFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (androidFragment != null) {
                // The overload that takes an options bundle exists only from Jelly Bean; older
                // versions drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    androidFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    androidFragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so it uses a plain
                // startActivity and requestCode is ignored.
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

        /**
         * The key must match the "hotelPhone" key that injectExtras reads.
         */
        public IntentBuilder_ hotelPhone(String hotelPhone) {
            return super.extra("hotelPhone", hotelPhone);
        }

        /**
         * Stored under "orderBean" and read back with getSerializable, so the bean travels as a
         * Serializable.
         */
        public IntentBuilder_ orderBean(ConfirOrderBean orderBean) {
            return super.extra("orderBean", orderBean);
        }
    }

}
