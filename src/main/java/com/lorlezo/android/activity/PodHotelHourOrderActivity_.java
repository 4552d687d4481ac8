/*
 * Wires up the hourly order screen. Before the parent onCreate, onCreate installs its own
 * notifier, registers itself as the view listener and reads the order bean and hotel phone from
 * the launch extras; afterwards it sets the layout. Every setContentView variant fires the
 * notifier, which calls onViewChanged to look up the views, attach the call, submit,
 * book-for-other and linkman click handlers, and finally run setupView. Extras must be read first
 * because setupView uses order straight away. IntentBuilder_ builds launch intents using the same
 * extra keys that injectExtras reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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

public final class PodHotelHourOrderActivity_ extends PodHotelHourOrderActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this activity as listener; setContentView calls it to trigger
     * onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier points at this activity's own notifier only while super.onCreate
        // runs, so the listener registration lands here; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(injector);
        onCreateInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds views and runs setupView, so
        // order must already be set.
        setContentView(R.layout.pod_hotel_hour_order_layout);
    }

    private void onCreateInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so findViewById in
        // onViewChanged sees the new layout.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Only a support Fragment factory exists here; callers holding a Context use the builder
     * constructor directly.
     */
    public static PodHotelHourOrderActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new PodHotelHourOrderActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key was not sent to onBackPressed, so a first, non-repeated press
        // is routed there by hand; the parent onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Fields are filled by layout id; an id missing from the layout leaves its field null, and
        // each listener below is attached only when its view was found.
        hotelNameText = ((TextView) view.findViewById(R.id.orderHotelTitle));
        mobileEdit = ((EditText) view.findViewById(R.id.userPhone));
        hotelVoucherSubmit = ((ImageView) view.findViewById(R.id.hotelVoucherSubmit));
        nameEdit = ((EditText) view.findViewById(R.id.userName));
        hotelVoucherLayout = view.findViewById(R.id.hotelVoucherLayout);
        totalPriceText = ((TextView) view.findViewById(R.id.totalPrice));
        inWeekText = ((TextView) view.findViewById(R.id.inWeek));
        linkmanView = view.findViewById(R.id.goLinkman);
        headView = ((HeadView) view.findViewById(R.id.headView));
        hotelVoucherEditText = ((EditText) view.findViewById(R.id.hotelVoucherEditText));
        bookForOtherImage = ((ImageView) view.findViewById(R.id.bookForOtherImage));
        checkOutHourText = ((TextView) view.findViewById(R.id.checkOutHourText));
        outWeekText = ((TextView) view.findViewById(R.id.outWeek));
        checkInHourText = ((TextView) view.findViewById(R.id.checkInHourText));
        {
            View view_tel = view.findViewById(R.id.tel);
            if (view_tel!= null) {
                view_tel.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelHourOrderActivity_.this.tel();
                    }

                }

                    );
            }
        }
        {
            View view_orderSubmit = view.findViewById(R.id.orderSubmit);
            if (view_orderSubmit!= null) {
                view_orderSubmit.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelHourOrderActivity_.this.orderSubmit();
                    }

                }

                    );
            }
        }
        if (bookForOtherImage!= null) {
            bookForOtherImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelHourOrderActivity_.this.toggleLinkman();
                }

            }

                );
        }
        if (linkmanView!= null) {
            linkmanView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelHourOrderActivity_.this.openPassengerList();
                }

            }

                );
        }
        // Runs last, after every field and listener is set, because it writes into nameEdit,
        // mobileEdit and the order text views.
        setupView();
    }

    private void injectExtras() {
        // Extras are optional: a missing bundle or key leaves order and hotelPhone as they were,
        // which is null on first creation.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("orderBean")) {
                order = ((ConfirOrderBean) bundle_.getSerializable("orderBean"));
            }
            if (bundle_.containsKey("hotelPhone")) {
                hotelPhone = bundle_.getString("hotelPhone");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Builds launch intents for this screen and records which kind of fragment, if any, started it
     * so that a result returns to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelHourOrderActivity_.IntentBuilder_> {

        private android.app.Fragment appFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelHourOrderActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelHourOrderActivity_.class);
            appFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelHourOrderActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks where to start from, in this order: the support fragment; the platform
            // fragment, which passes options only on API 16 and up; an Activity context via
            // ActivityCompat; and a plain startActivity for any other context, where no result
            // comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        appFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        appFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * These keys must match the ones injectExtras looks up.
         */
        public PodHotelHourOrderActivity_.IntentBuilder_ orderBean(ConfirOrderBean orderBean) {
            return super.extra("orderBean", orderBean);
        }

        public PodHotelHourOrderActivity_.IntentBuilder_ hotelPhone(String hotelPhone) {
            return super.extra("hotelPhone", hotelPhone);
        }

    }

}
