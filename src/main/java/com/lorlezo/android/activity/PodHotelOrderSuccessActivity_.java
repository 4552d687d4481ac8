/*
 * Wraps PodHotelOrderSuccessActivity so that intent extras and a location helper are placed in its
 * fields before its own onCreate runs. It then binds the layout's views and click handlers and
 * calls refreshOrderView once they are in place. Setting the content view fires the notifier,
 * whose onViewChanged callback does the binding. IntentBuilder_ writes keys that injectExtras_
 * reads and launches the screen from an activity, a fragment or a plain context.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("UnusedDeclaration")
public final class PodHotelOrderSuccessActivity_
    extends PodHotelOrderSuccessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only while initialize and super.onCreate run, so the listener registered in
     * initialize lands here.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Goes through the override below, which fires viewHelper, binds the fields and ends in
        // refreshOrderView.
        setContentView(R.layout.pod_hotel_order_success_layout);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // locator is set before super.onCreate, so the superclass can already use it there;
        // getInstance receives this activity as its context.
        locator = MyLocationNew_.getInstance(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK 4 or lower, only the first Back press goes to onBackPressed, and super.onKeyDown
        // still runs afterwards.
        if (SdkVersionHelper.getSdkInt() <= 4) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id with no null check. Several names differ from their ids, e.g.
        // timeRangeText holds checkOutTime and locationView holds checkOrder.
        orderNoText = ((TextView) hasViews.findViewById(R.id.orderId));
        checkinTimeText = ((TextView) hasViews.findViewById(R.id.checkInTime));
        payPriceText = ((TextView) hasViews.findViewById(R.id.payPrice));
        payButton = ((TextView) hasViews.findViewById(R.id.payOrContinue));
        moneyPayView = hasViews.findViewById(R.id.leftFen);
        guestNameText = ((TextView) hasViews.findViewById(R.id.checkInPerson));
        locationView = hasViews.findViewById(R.id.checkOrder);
        fenPayView = hasViews.findViewById(R.id.leftSign);
        brandView = hasViews.findViewById(R.id.oneTimeRemind);
        timeRangeText = ((TextView) hasViews.findViewById(R.id.checkOutTime));
        mobileText = ((TextView) hasViews.findViewById(R.id.checkInPhone));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        hotelNameText = ((TextView) hasViews.findViewById(R.id.hotelName));
        alreadyPayText = ((TextView) hasViews.findViewById(R.id.alreadyPayPrice));
        roomTypeText = ((TextView) hasViews.findViewById(R.id.roomInfo));
        {
            View view = hasViews.findViewById(R.id.viewMap);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderSuccessActivity_.this.openMapRoute();
                    }

                });
            }
        }
        {
            // checkOrder is the same view as locationView above, so tapping that view opens the
            // order detail.
            View view = hasViews.findViewById(R.id.checkOrder);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderSuccessActivity_.this.openOrderDetail();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderSuccessActivity_.this.callHotel();
                    }

                });
            }
        }
        {
            // payOrContinue is also held in the payButton field; the click calls the payButton()
            // method, which shares that field's name.
            View view = hasViews.findViewById(R.id.payOrContinue);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderSuccessActivity_.this.payButton();
                    }

                });
            }
        }
        // Runs after every field and listener is set, so refreshOrderView can use any of them; it
        // runs again on each setContentView call.
        refreshOrderView();
    }

    private void injectExtras_() {
        // If the bundle is null, nothing changes. Each key is copied only when present, so absent
        // keys keep the field's current value. A value of another type under orderBean makes the
        // cast throw ClassCastException.
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderBean")) {
                orderBean = ((ConfirOrderBean) extras_.getSerializable("orderBean"));
            }
            if (extras_.containsKey("mIsNight")) {
                isNight = (extras_.getBoolean("mIsNight"));
            }
            if (extras_.containsKey("hotelPhone")) {
                hotelPhone = (extras_.getString("hotelPhone"));
            }
            if (extras_.containsKey("mIsHour")) {
                isHour = (extras_.getBoolean("mIsHour"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever the intent is replaced; keys missing from the new intent keep
        // their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelOrderSuccessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity as returned by getActivity.
            super(fragment.getActivity(), PodHotelOrderSuccessActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelOrderSuccessActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in order: support fragment, framework fragment, Activity through
            // ActivityCompat, then a plain context, which only starts the activity and drops
            // requestCode. lastOptions is passed through ActivityCompat, and on API 16 and up for
            // the framework fragment and the plain context, but never for the support fragment.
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
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
         * Each setter stores its value under a key that injectExtras_ reads, and the put-prefixed
         * methods do the same thing. For example, night(true).hour(false) leaves isNight true and
         * isHour false in the started activity.
         */
        public IntentBuilder_ orderBean(ConfirOrderBean orderBean) {
            return ((IntentBuilder_) super.extra("orderBean", orderBean));
        }
        public IntentBuilder_ putOrderBean(ConfirOrderBean orderBean) { return orderBean(orderBean); }

        public IntentBuilder_ night(boolean mIsNight) {
            return ((IntentBuilder_) super.extra("mIsNight", mIsNight));
        }

        public IntentBuilder_ hotelPhone(String hotelPhone) {
            return ((IntentBuilder_) super.extra("hotelPhone", hotelPhone));
        }
        public IntentBuilder_ putHotelPhone(String hotelPhone) { return hotelPhone(hotelPhone); }

        public IntentBuilder_ hour(boolean mIsHour) {
            return ((IntentBuilder_) super.extra("mIsHour", mIsHour));
        }

    }

}
