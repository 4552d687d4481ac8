/*
 * Wires HotelHourOrderSubmitActivity to its layout and extras. onCreate injects the login state,
 * the arrival-list adapter and the submitBean extra before the base onCreate runs, then sets the
 * layout. That layout call notifies onViewChanged, which binds every view field and click handler
 * and finally calls initHotelHourOrderSubmitActivity. The OnViewChangedNotifier links
 * setContentView to onViewChanged, and IntentBuilder_ starts the screen with the submitBean extra
 * from a context or a support fragment.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.hourRoom.ArriveListAdapter_;
import com.lorlezo.android.login.LoginState_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelHourOrderSubmitActivity_ extends HotelHourOrderSubmitActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; each setContentView overload fires it, and the call reaches
     * onViewChanged because init_ registers this activity as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier as the current one while init_ and the base onCreate
        // run, so listeners registered during that span, including this activity, attach to it;
        // the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The base onCreate runs after init_, so loginState, arriveListAdapter and submitBean are
        // already set there, but onViewChanged has not yet bound the view fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are bound and the init method
        // runs only after the base onCreate has finished.
        setContentView(R.layout.activity_hour_hotel_submit_order);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must happen while the notifier swapped in by onCreate is current; otherwise
        // the layout call would not reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginState_.getInstance_(this);
        arriveListAdapter = ArriveListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the content is set, so calling any of them again rebinds
        // all views, reattaches click handlers and reruns initHotelHourOrderSubmitActivity.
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
        // Reads submitBean only when the key is present; an absent key or missing extras leave the
        // field unchanged, and a value of another type fails the cast with ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("submitBean")) {
                this.submitBean = ((OrderSubmitBean) extras_.get("submitBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects after the intent is replaced, so submitBean follows the new intent when it
        // carries the key and otherwise keeps the earlier bean.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for callers: returns a builder whose submitBean method fills the extra that this
     * class reads back in injectExtras_.
     */
    public static HotelHourOrderSubmitActivity_.IntentBuilder_ intent(Context context) {
        return new HotelHourOrderSubmitActivity_.IntentBuilder_(context);
    }

    public static HotelHourOrderSubmitActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelHourOrderSubmitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the current content view; an id missing from the layout
        // leaves its field null, and a view of a different class fails the cast.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        inTime = ((TextView) hasViews.findViewById(R.id.inTime));
        orderSubmit = ((TextView) hasViews.findViewById(R.id.orderSubmit));
        confirmLayout = ((RelativeLayout) hasViews.findViewById(R.id.confirmLayout));
        upDown = ((ImageView) hasViews.findViewById(R.id.upDown));
        numLayout = ((RelativeLayout) hasViews.findViewById(R.id.numLayout));
        num1 = ((CheckBox) hasViews.findViewById(R.id.num1));
        num2 = ((CheckBox) hasViews.findViewById(R.id.num2));
        num3 = ((CheckBox) hasViews.findViewById(R.id.num3));
        explainButton = ((ImageView) hasViews.findViewById(R.id.explainButton));
        price = ((TextView) hasViews.findViewById(R.id.price));
        hour = ((TextView) hasViews.findViewById(R.id.hour));
        tips = ((TextView) hasViews.findViewById(R.id.tips));
        roomName = ((TextView) hasViews.findViewById(R.id.roomName));
        checkTime = ((TextView) hasViews.findViewById(R.id.checkTime));
        userName = ((EditText) hasViews.findViewById(R.id.userName));
        userPhone = ((EditText) hasViews.findViewById(R.id.userPhone));
        hotelName = ((TextView) hasViews.findViewById(R.id.hotelName));
        arriveTime = ((TextView) hasViews.findViewById(R.id.arriveTime));
        arriveLayout = ((RelativeLayout) hasViews.findViewById(R.id.arriveLayout));
        roomNumText = ((TextView) hasViews.findViewById(R.id.roomNumText));
        {
            // Each click handler is attached only if the view exists, and it simply forwards to
            // the same-named method on this activity.
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.back();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.roomLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.roomLayout();
                    }
                });
            }
        }
        {
            // num1 to num3 are bound both as CheckBox fields above and as click sources here, so a
            // tap toggles the box and then calls the matching method.
            View view = hasViews.findViewById(R.id.num1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.num1();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.num2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.num2();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.num3);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.num3();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.priceDetail);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.priceDetail();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.arriveLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.arriveLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.orderSubmit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelHourOrderSubmitActivity_.this.orderSubmit();
                    }
                });
            }
        }
        // Runs last, after every field and handler is set, so the init method can use any bound
        // view.
        initHotelHourOrderSubmitActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelHourOrderSubmitActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelHourOrderSubmitActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelHourOrderSubmitActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Example: built from a fragment, the result goes to that fragment; from an Activity
            // context, ActivityCompat passes the stored options; from any other context,
            // startActivity launches without a request code, so no result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public HotelHourOrderSubmitActivity_.IntentBuilder_ submitBean(OrderSubmitBean submitBean) {
            // Uses the key "submitBean", which must match the key injectExtras_ checks.
            return super.extra("submitBean", submitBean);
        }
    }

}
