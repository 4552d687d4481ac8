/*
 * Sets up the card payment screen. Before the base onCreate runs, it copies extras into fields:
 * the amount, pay way, order number, integral and recharge values, phone and the chosen card.
 * Setting the layout then triggers the lookup of eight views, two click handlers and finally
 * initPayCardActivity. The nested builder offers one setter per extra and launches the screen from
 * a context, an activity or a support fragment.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.foundation.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayCardActivity_ extends PayCardActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to this instance's notifier only because that notifier is
        // swapped in for this span. Restoring the previous one afterwards leaves other screens
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, after super.onCreate, because the layout call is what notifies
        // onViewChanged.
        setContentView(R.layout.activity_card_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the base call, so any later content change rebinds the
        // views and reruns initPayCardActivity.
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
            // Six string extras are read with getString. An absent key keeps the field's existing
            // value, and a key holding a non-string yields null.
            if (extras_.containsKey("payMoney")) {
                this.payMoney = extras_.getString("payMoney");
            }
            if (extras_.containsKey("payWay")) {
                this.payWay = extras_.getString("payWay");
            }
            if (extras_.containsKey("orderNo")) {
                this.orderNo = extras_.getString("orderNo");
            }
            if (extras_.containsKey("integralNo")) {
                this.integralNo = extras_.getString("integralNo");
            }
            if (extras_.containsKey("rechargeMoney")) {
                this.rechargeMoney = extras_.getString("rechargeMoney");
            }
            if (extras_.containsKey("phone")) {
                this.phone = extras_.getString("phone");
            }
            if (extras_.containsKey("cardBean")) {
                // The card comes back through a cast, so an extra of another type throws here.
                this.cardBean = ((CardListBean) extras_.get("cardBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fresh intents re-run the injection so the fields match the newest extras.
        injectExtras_();
    }

    public static PayCardActivity_.IntentBuilder_ intent(Context context) {
        return new PayCardActivity_.IntentBuilder_(context);
    }

    public static PayCardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayCardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        payPrice = ((TextView) hasViews.findViewById(R.id.payPrice));
        remainMoney = ((TextView) hasViews.findViewById(R.id.remainMoney));
        telephone = ((TextView) hasViews.findViewById(R.id.telephone));
        // validityPhoneCode is kept as a TextView field and is also given a click handler below,
        // so the base class reaches the same view the user taps.
        validityPhoneCode = ((TextView) hasViews.findViewById(R.id.validityPhoneCode));
        cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
        cardId = ((TextView) hasViews.findViewById(R.id.cardId));
        pinCodeEditText = ((EditText) hasViews.findViewById(R.id.pinCodeEditText));
        {
            View view = hasViews.findViewById(R.id.validityPhoneCode);
            // A missing view is skipped rather than causing a failure; a tap calls
            // validityPhoneCode on this activity.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayCardActivity_.this.validityPhoneCode();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.paySubmit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayCardActivity_.this.paySubmit();
                    }
                });
            }
        }
        // Called only after every field and both listeners are in place.
        initPayCardActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PayCardActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PayCardActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment itself is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), PayCardActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result callback first. Otherwise an activity context starts for
            // result, and any other context falls back to a plain start with requestCode unused.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PayCardActivity_.IntentBuilder_ payMoney(String payMoney) {
            // Every setter stores its value under the same key that injectExtras_ reads, so
            // renaming either side breaks the hand-off.
            return super.extra("payMoney", payMoney);
        }

        public PayCardActivity_.IntentBuilder_ payWay(String payWay) {
            return super.extra("payWay", payWay);
        }

        public PayCardActivity_.IntentBuilder_ orderNo(String orderNo) {
            return super.extra("orderNo", orderNo);
        }

        public PayCardActivity_.IntentBuilder_ integralNo(String integralNo) {
            return super.extra("integralNo", integralNo);
        }

        public PayCardActivity_.IntentBuilder_ rechargeMoney(String rechargeMoney) {
            return super.extra("rechargeMoney", rechargeMoney);
        }

        public PayCardActivity_.IntentBuilder_ phone(String phone) {
            return super.extra("phone", phone);
        }

        public PayCardActivity_.IntentBuilder_ cardBean(CardListBean cardBean) {
            return super.extra("cardBean", cardBean);
        }
    }

}
