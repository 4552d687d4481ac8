/*
 * Subclass of the card recharge screen that injects intent extras, binds views and click handlers,
 * and can be launched through its intent builder. onCreate reads the extras and registers this
 * object as a view listener on its own notifier before the parent onCreate runs, then sets the
 * recharge layout. That setContentView call notifies viewNotifier, which runs onViewChanged to
 * assign the view fields, attach the three click handlers and finally call initView. The extras
 * are read again whenever setIntent replaces the intent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberCardReChargeActivity_
        extends MemberCardReChargeActivity
        implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);

        // Extras are injected before the parent onCreate, so the parent already sees the card
        // fields set.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // The layout is set after the previous notifier is restored, yet onViewChanged still runs,
        // because setContentView notifies the viewNotifier field directly.
        setContentView(R.layout.pod_hotel_card_recharge_layout);
    }

    private void initInjections(Bundle savedInstanceState) {
        // Registration goes to the notifier that is current at this moment, which onCreate has
        // just set to viewNotifier; registering after the swap back would attach to the previous
        // notifier instead.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a first back press is routed to onBackPressed by hand, and the key still
        // reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches this screen by the same rules as the main screen's builder; its extra methods write
     * the key names that injectExtras_ reads.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MemberCardReChargeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberCardReChargeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MemberCardReChargeActivity_.class);
            supportFragment = fragment;
        }

        /**
         * A support fragment is preferred, then a platform fragment, then the context, and options
         * are passed only on Jelly Bean and later.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * The cardType key ends up in the cardTypeId field, not in a field named cardType.
         */
        public IntentBuilder_ cardType(String cardType) {
            return super.extra("cardType", cardType);
        }

        public IntentBuilder_ cardNo(String cardNo) {
            return super.extra("cardNo", cardNo);
        }

        public IntentBuilder_ cardName(String cardName) {
            return super.extra("cardName", cardName);
        }

        /**
         * The price key is read into the presetMoney field.
         */
        public IntentBuilder_ price(String price) {
            return super.extra("price", price);
        }

        public IntentBuilder_ cardId(String cardId) {
            return super.extra("cardId", cardId);
        }

    }

    /**
     * Called by viewNotifier after each setContentView; findViewById returns null for an id the
     * layout lacks, and that field is left null.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        cardNoView = ((TextView) hasViews.findViewById(R.id.tvCardNo));
        cardNameView = ((TextView) hasViews.findViewById(R.id.cardNameText));
        moneyLayout = ((RelativeLayout) hasViews.findViewById(R.id.chooseMoneyLayout));
        balanceView = ((TextView) hasViews.findViewById(R.id.payPrice));
        moneyView = ((TextView) hasViews.findViewById(R.id.rechargePrice));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        priceView = ((TextView) hasViews.findViewById(R.id.remainMoney));
        invoiceView = ((TextView) hasViews.findViewById(R.id.checkIn));
        {
            // Views looked up only to attach listeners are checked for null, so a layout without
            // one gets no handler instead of failing.
            View view = hasViews.findViewById(R.id.paySubmmit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        rechargeConfirmBtn();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.chooseInvoices);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        invoiceLayout();
                    }

                });
            }
        }
        // moneyLayout is kept as a field and also given the click that calls openCardSelect.
        if (moneyLayout!= null) {
            moneyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openCardSelect();
                }

            });
        }
        // initView runs last, after every field above is assigned, so it can use the views; it
        // runs again on any later setContentView call.
        initView();
    }

    /**
     * Each field is set only when its key is present, so a missing extra keeps the field's current
     * value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cardType")) {
                cardTypeId = extras_.getString("cardType");
            }
            if (extras_.containsKey("cardNo")) {
                cardNo = extras_.getString("cardNo");
            }
            if (extras_.containsKey("cardName")) {
                cardName = extras_.getString("cardName");
            }
            if (extras_.containsKey("price")) {
                presetMoney = extras_.getString("price");
            }
            if (extras_.containsKey("cardId")) {
                cardId = extras_.getString("cardId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again after the intent is replaced, but the views are not refreshed
        // here.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
