/*
 * Wires up HourHotelOrderDetailActivity at runtime through AndroidAnnotations. onCreate injects
 * the MyLocation_ and LoginState_ instances and the orderID and checkId extras. Inflating
 * activity_hour_order_detail then fires onViewChanged, which binds the header, text and layout
 * views, attaches the click handlers and finally calls initOrderDetailActivity. IntentBuilder_
 * writes the same two extra keys that injectExtras_ reads, and starts the screen from a support
 * fragment, a platform fragment or a context. A new intent given through setIntent refreshes only
 * the two extra fields.
 */
package com.lorlezo.android.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.location.MyLocation_;
import com.lorlezo.android.login.LoginState_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HourHotelOrderDetailActivity_
    extends HourHotelOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * orderID travels as a String and checkId as an int; the builder setters and injectExtras_
     * must agree on both the keys and the types.
     */
    public final static String ORDER_ID_EXTRA = "orderID";
    public final static String CHECK_ID_EXTRA = "checkId";
    /**
     * Owned by this instance and fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register this activity on its own notifier. location,
        // loginState and the extras are all set before super.onCreate runs, and the previous
        // notifier is restored right after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so the view fields stay null during super.onCreate and
        // are assigned only here.
        setContentView(R.layout.activity_hour_order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both instances come from getInstance_(this) and are assigned before super.onCreate, so
        // they are available to it.
        location = MyLocation_.getInstance_(this);
        loginState = LoginState_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Only delegates; onViewChanged reaches it through the HasViews interface.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the super call; replacing the content again rebinds every field and
        // reruns initOrderDetailActivity.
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

    /**
     * Entry points, for example intent(context).orderID(id).checkId(n) and then
     * startForResult(code); the Fragment overloads deliver the result to that fragment.
     */
    public static HourHotelOrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new HourHotelOrderDetailActivity_.IntentBuilder_(context);
    }

    public static HourHotelOrderDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new HourHotelOrderDetailActivity_.IntentBuilder_(fragment);
    }

    public static HourHotelOrderDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HourHotelOrderDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, only the first back press (repeat count 0) is routed to onBackPressed
        // by hand; super still receives every key event.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The buttons are cast to TextView, so a view of an unrelated class at one of these ids
        // throws ClassCastException here; an id the layout lacks leaves its field null.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        orderIdText = ((TextView) hasViews.findViewById(R.id.orderIdText));
        stateText = ((TextView) hasViews.findViewById(R.id.stateText));
        hotelNameText = ((TextView) hasViews.findViewById(R.id.hotelNameText));
        inTimeText = ((TextView) hasViews.findViewById(R.id.inTimeText));
        outTimeText = ((TextView) hasViews.findViewById(R.id.outTimeText));
        roomInfoText = ((TextView) hasViews.findViewById(R.id.roomInfoText));
        nameText = ((TextView) hasViews.findViewById(R.id.nameText));
        phoneText = ((TextView) hasViews.findViewById(R.id.phoneText));
        hotelAddressText = ((TextView) hasViews.findViewById(R.id.hotelAddressText));
        hotelPhoneText = ((TextView) hasViews.findViewById(R.id.hotelPhoneText));
        tipText = ((TextView) hasViews.findViewById(R.id.tipText));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.totalPriceText));
        alreadyPayPriceText = ((TextView) hasViews.findViewById(R.id.alreadyPayPriceText));
        needPayPriceText = ((TextView) hasViews.findViewById(R.id.needPayPriceText));
        payButton = ((TextView) hasViews.findViewById(R.id.payButton));
        cancelButton = ((TextView) hasViews.findViewById(R.id.cancelButton));
        assessButton = ((TextView) hasViews.findViewById(R.id.assessButton));
        cancelOrPayLayout = ((LinearLayout) hasViews.findViewById(R.id.cancelOrPayLayout));
        {
            // Each listener is attached only if its view exists. The hotelAddressText() and
            // hotelPhoneText() calls below are click methods, distinct from the fields of the same
            // names assigned above.
            View view = hasViews.findViewById(R.id.hotelAddressText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.hotelAddressText();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.hotelPhoneText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.hotelPhoneText();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.payButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.payButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.cancelButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.cancelButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.assessButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HourHotelOrderDetailActivity_.this.assessButton();
                    }

                }
                );
            }
        }
        // Runs only after every view field and click handler is in place.
        initOrderDetailActivity();
    }

    /**
     * An absent key leaves its field at its prior value, and a null Bundle skips both fields.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderID = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(CHECK_ID_EXTRA)) {
                checkId = extras_.getInt(CHECK_ID_EXTRA);
            }
        }
    }

    /**
     * Reads the extras from the new intent again; this override does not rebind views or rerun
     * initOrderDetailActivity.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HourHotelOrderDetailActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which one is set; both stay null for the Context
         * constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HourHotelOrderDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context passed up is the fragment's host activity at the moment the builder is
            // created.
            super(fragment.getActivity(), HourHotelOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HourHotelOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A non-Activity context starts the screen without a result and ignores
            // requestCode. Options are passed only where the call takes them: Jelly Bean and later
            // for the platform calls, and never for the support fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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

        public HourHotelOrderDetailActivity_.IntentBuilder_ orderID(String orderID) {
            // Writes under the keys injectExtras_ reads: orderID as a String, checkId as an int.
            return super.extra(ORDER_ID_EXTRA, orderID);
        }

        public HourHotelOrderDetailActivity_.IntentBuilder_ checkId(int checkId) {
            return super.extra(CHECK_ID_EXTRA, checkId);
        }

    }

}
