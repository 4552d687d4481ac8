/*
 * Prepares the payment success screen. Login state, a web navigation helper and six extras are set
 * before the base onCreate runs. Setting the layout then binds seven views and four click handlers
 * and calls initPaySuccessActivity. The nested builder writes the same six extras onto an intent
 * and starts the screen from a context, an activity or a support fragment.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.WebSkippingWay_;
import com.lorlezo.android.login.LoginState_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySuccessActivity_ extends PaySuccessActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped only around init_ and super.onCreate, so the listener
        // registered in init_ belongs to this instance. The old notifier is put back immediately
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout call triggers onViewChanged, so view fields are null during super.onCreate
        // and are filled right after it.
        setContentView(R.layout.activity_pay_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginState_.getInstance_(this);
        webSkippingWay = WebSkippingWay_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after the base call, so any content replacement rebinds the
        // views and repeats initPaySuccessActivity.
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
            // Each key is checked before reading, so absent extras leave the field at its prior
            // value.
            if (extras_.containsKey("isHour")) {
                this.isHour = extras_.getBoolean("isHour");
            }
            if (extras_.containsKey("payMoney")) {
                // payMoney is read as a double; a value stored under this key with another type
                // comes back as 0.0.
                this.payMoney = extras_.getDouble("payMoney");
            }
            if (extras_.containsKey("orderNo")) {
                this.orderNo = extras_.getString("orderNo");
            }
            if (extras_.containsKey("payName")) {
                // payName and tips are read as strings; a non-string value under either key yields
                // null.
                this.payName = extras_.getString("payName");
            }
            if (extras_.containsKey("tips")) {
                this.tips = extras_.getString("tips");
            }
            if (extras_.containsKey("isOrder")) {
                this.isOrder = extras_.getBoolean("isOrder");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injecting after setIntent keeps the fields in line with the newest intent.
        injectExtras_();
    }

    public static PaySuccessActivity_.IntentBuilder_ intent(Context context) {
        return new PaySuccessActivity_.IntentBuilder_(context);
    }

    public static PaySuccessActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PaySuccessActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        // adImage is kept as a field and also gets a click handler below, so the same view is both
        // reachable from the base class and tappable.
        adImage = ((ImageView) hasViews.findViewById(R.id.adImage));
        titleImage = ((ImageView) hasViews.findViewById(R.id.titleImage));
        payModeText = ((TextView) hasViews.findViewById(R.id.payModeText));
        payPriceText = ((TextView) hasViews.findViewById(R.id.payPriceText));
        tipText = ((TextView) hasViews.findViewById(R.id.tipText));
        tipLayout = ((LinearLayout) hasViews.findViewById(R.id.tipLayout));
        {
            View view = hasViews.findViewById(R.id.back);
            // A view missing from the layout is skipped rather than causing a failure; taps
            // forward to the same-named base method.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaySuccessActivity_.this.back();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.orderButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaySuccessActivity_.this.orderButton();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.homeButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaySuccessActivity_.this.homeButton();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.adImage);
            // This is the same view as the adImage field bound above; clicking it calls adImage on
            // this activity.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaySuccessActivity_.this.adImage();
                    }
                });
            }
        }
        // Runs only once all seven fields and four listeners are bound.
        initPaySuccessActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PaySuccessActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PaySuccessActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaySuccessActivity_.class);
            // The fragment is remembered so startForResult can send the result back to it instead
            // of to its activity.
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of preference is the fragment, then an activity context, then a plain
            // start that ignores requestCode because no result can come back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PaySuccessActivity_.IntentBuilder_ isHour(boolean isHour) {
            return super.extra("isHour", isHour);
        }

        public PaySuccessActivity_.IntentBuilder_ payMoney(double payMoney) {
            // Stored as a double, matching the getDouble read in injectExtras_; a value passed
            // under any other key or type would not reach the field.
            return super.extra("payMoney", payMoney);
        }

        public PaySuccessActivity_.IntentBuilder_ orderNo(String orderNo) {
            return super.extra("orderNo", orderNo);
        }

        public PaySuccessActivity_.IntentBuilder_ payName(String payName) {
            return super.extra("payName", payName);
        }

        public PaySuccessActivity_.IntentBuilder_ tips(String tips) {
            return super.extra("tips", tips);
        }

        public PaySuccessActivity_.IntentBuilder_ isOrder(boolean isOrder) {
            // The keys written by these setters must stay identical to the ones injectExtras_
            // checks.
            return super.extra("isOrder", isOrder);
        }
    }

}
