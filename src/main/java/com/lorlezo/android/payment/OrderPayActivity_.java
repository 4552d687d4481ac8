/*
 * Wires the order payment screen. It resolves the pay-way adapter and login state, and copies the
 * isOrder, isHour and orderDetailBean extras into fields. Once the layout is set, it binds ten
 * views and three click handlers before calling initOrderPayActivity. The nested builder puts
 * those same extras on an intent and launches the screen from a context, an activity or a support
 * fragment.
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
import android.widget.ListView;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.login.LoginState_;
import com.lorlezo.android.order.OrderDetailBean;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderPayActivity_ extends OrderPayActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared static notifier is swapped around init_ and super.onCreate, so the
        // registration inside init_ lands on this activity's own notifier. The earlier notifier is
        // put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The adapter, login state and extras are already in place when the base onCreate runs,
        // but no view field is bound yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies listeners, which leads to onViewChanged and so to view binding
        // and initOrderPayActivity.
        setContentView(R.layout.activity_order_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        payWayAdapter = OrderPayWayAdapter_.getInstance_(this);
        loginState = LoginState_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a later content change binds the views and
        // runs initOrderPayActivity again.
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
            // An absent key leaves the matching field unchanged. Booleans are read with
            // getBoolean, so a key holding another type yields false.
            if (extras_.containsKey("isOrder")) {
                this.isOrder = extras_.getBoolean("isOrder");
            }
            if (extras_.containsKey("isHour")) {
                this.isHour = extras_.getBoolean("isHour");
            }
            if (extras_.containsKey("orderDetailBean")) {
                // The cast assumes the extra is an OrderDetailBean; any other type stored under
                // this key throws ClassCastException.
                this.orderDetailBean = ((OrderDetailBean) extras_.get("orderDetailBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // New intents are re-read so the fields reflect the latest extras.
        injectExtras_();
    }

    public static OrderPayActivity_.IntentBuilder_ intent(Context context) {
        return new OrderPayActivity_.IntentBuilder_(context);
    }

    public static OrderPayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderPayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payText = ((TextView) hasViews.findViewById(R.id.payText));
        timeText = ((TextView) hasViews.findViewById(R.id.timeText));
        roomInfoText = ((TextView) hasViews.findViewById(R.id.roomInfoText));
        inOutTimeText = ((TextView) hasViews.findViewById(R.id.inOutTimeText));
        expand = ((ImageView) hasViews.findViewById(R.id.expand));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        hotelNameText = ((TextView) hasViews.findViewById(R.id.hotelNameText));
        needPayPriceText = ((TextView) hasViews.findViewById(R.id.needPayPriceText));
        infoLayout = ((LinearLayout) hasViews.findViewById(R.id.infoLayout));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        {
            View view = hasViews.findViewById(R.id.back);
            // A missing back view simply skips the listener instead of failing; each click calls
            // the matching base method on this activity.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPayActivity_.this.back();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.payButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPayActivity_.this.payButton();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.moneyLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPayActivity_.this.moneyLayout();
                    }
                });
            }
        }
        // Runs last, after every view field and click listener has been set up.
        initOrderPayActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderPayActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderPayActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderPayActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment path is tried first so the fragment receives the result. A context that
            // is not an activity cannot deliver a result, so requestCode is ignored in that case.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public OrderPayActivity_.IntentBuilder_ isOrder(boolean isOrder) {
            // These keys must match the strings injectExtras_ looks up; a mismatch leaves the
            // field at its previous value.
            return super.extra("isOrder", isOrder);
        }

        public OrderPayActivity_.IntentBuilder_ isHour(boolean isHour) {
            return super.extra("isHour", isHour);
        }

        public OrderPayActivity_.IntentBuilder_ orderDetailBean(OrderDetailBean orderDetailBean) {
            return super.extra("orderDetailBean", orderDetailBean);
        }
    }

}
