/*
 * Prepares CardReChargeActivity's recharge screen by reading a price string and a serialized
 * CardListBean from the intent and setting the activity_card_recharge layout. It binds eight view
 * fields, attaches click handlers for the amount chooser and the pay button, and then calls
 * initMemberCardReChargeActivity. Extras are injected in init_ before super.onCreate. The layout
 * is set only after the previous notifier is restored, so the extras are already in place when
 * views are bound. The nested builder writes the same two extras and picks how to launch the
 * activity.
 */
package com.lorlezo.android.card;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardReChargeActivity_
    extends CardReChargeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_ and written by the builder; both sides reference these
     * constants, so they stay matched.
     */
    public final static String PRICE_EXTRA = "price";
    public final static String CARDS_BEAN_EXTRA = "cardsBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ attaches to it, and
        // remembers the old one to restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView(int), which fires onViewChanged, so views and
        // click listeners are ready as soon as onCreate returns.
        setContentView(R.layout.activity_card_recharge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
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

    public static CardReChargeActivity_.IntentBuilder_ intent(Context context) {
        return new CardReChargeActivity_.IntentBuilder_(context);
    }

    public static CardReChargeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CardReChargeActivity_.IntentBuilder_(fragment);
    }

    public static CardReChargeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CardReChargeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only below API level 5 and only to the first back press (repeat count 0), where
        // onBackPressed is called directly; newer platforms dispatch back themselves, and
        // super.onKeyDown runs regardless.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
        tvCardNo = ((TextView) hasViews.findViewById(R.id.tvCardNo));
        remainMoney = ((TextView) hasViews.findViewById(R.id.remainMoney));
        checkIn = ((TextView) hasViews.findViewById(R.id.checkIn));
        rechargePrice = ((TextView) hasViews.findViewById(R.id.rechargePrice));
        // Both the field and the click listener below come from this same id, which is looked up a
        // second time for the listener.
        chooseMoneyLayout = ((RelativeLayout) hasViews.findViewById(R.id.chooseMoneyLayout));
        payPrice = ((TextView) hasViews.findViewById(R.id.payPrice));
        {
            View view = hasViews.findViewById(R.id.chooseMoneyLayout);
            // A layout without this id gets no listener instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Forwards clicks to the superclass's chooseMoneyLayout method; the field
                        // of the same name is a separate view reference.
                        CardReChargeActivity_.this.chooseMoneyLayout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.paySubmmit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Forwards pay-button clicks; paySubmmit is used only as a view id here
                        // and is never stored in a field.
                        CardReChargeActivity_.this.paySubmmit();
                    }

                }
                );
            }
        }
        // Runs after all fields and listeners are set; fields for ids missing from the layout stay
        // null.
        initMemberCardReChargeActivity();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is applied only when present; for example, an intent carrying only price
            // updates price and leaves cardsBean as it was.
            if (extras_.containsKey(PRICE_EXTRA)) {
                price = extras_.getString(PRICE_EXTRA);
            }
            if (extras_.containsKey(CARDS_BEAN_EXTRA)) {
                cardsBean = ((CardListBean) extras_.getSerializable(CARDS_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads both extras from the replacement intent; views and listeners are not rebound.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardReChargeActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CardReChargeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CardReChargeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CardReChargeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order: support fragment, then framework fragment, then an Activity context
            // via ActivityCompat, then any other context. Options reach the framework fragment and
            // the plain context only from JELLY_BEAN on, and the support-fragment path never
            // passes them. A plain-context start returns no result.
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

        public CardReChargeActivity_.IntentBuilder_ price(String price) {
            // price is a String extra; passing null still stores the key, so injectExtras_ would
            // then set price to null.
            return super.extra(PRICE_EXTRA, price);
        }

        public CardReChargeActivity_.IntentBuilder_ cardsBean(CardListBean cardsBean) {
            return super.extra(CARDS_BEAN_EXTRA, cardsBean);
        }

    }

}
