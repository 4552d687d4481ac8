/*
 * Sets up CardDetailActivity's card detail screen by reading a serialized CardListBean from the
 * launching intent and creating the upgrade adapter. It then sets the my_card_detail layout and
 * binds nine view fields before calling initMyCardDetailActivity. During onCreate its own notifier
 * is made current so that registrations made in init_ attach to it. The previous notifier is
 * restored before the layout is set. The nested builder fills the matching extra and chooses how
 * to launch the activity, including for a result.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardDetailActivity_
    extends CardDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by injectExtras_ and the builder's cardsBean method; both sides must use
     * this constant.
     */
    public final static String CARDS_BEAN_EXTRA = "cardsBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after extras and the adapter exist, so the onViewChanged triggered through
        // setContentView(int) sees cardsBean and upgradeAdapter already set when
        // initMyCardDetailActivity runs.
        setContentView(R.layout.my_card_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so the superclass onCreate can already use it, and while
        // this activity's notifier is current.
        upgradeAdapter = CardUpgradeAdapter_.getInstance_(this);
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

    public static CardDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CardDetailActivity_.IntentBuilder_(context);
    }

    public static CardDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CardDetailActivity_.IntentBuilder_(fragment);
    }

    public static CardDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CardDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling for platforms older than API level 5, where the system does not call
        // onBackPressed. The first press (repeat count 0) invokes it directly, while held-key
        // repeats are ignored. super.onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
        cardDescText = ((TextView) hasViews.findViewById(R.id.cardDescText));
        cardIdText = ((TextView) hasViews.findViewById(R.id.cardIdText));
        priceShortText = ((TextView) hasViews.findViewById(R.id.priceShortText));
        currentCardNameText = ((TextView) hasViews.findViewById(R.id.currentCardNameText));
        update = ((LinearLayout) hasViews.findViewById(R.id.update));
        cardList = ((ListView) hasViews.findViewById(R.id.cardList));
        imageCard = ((ImageView) hasViews.findViewById(R.id.imageCard));
        // Called last, so every field above is assigned before the screen is initialised; a view
        // id missing from the layout leaves its field null.
        initMyCardDetailActivity();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CARDS_BEAN_EXTRA)) {
                // getSerializable returns a Serializable, which is cast here; a value of another
                // type under this key throws ClassCastException.
                cardsBean = ((CardListBean) extras_.getSerializable(CARDS_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes cardsBean from the new intent; the screen is not initialised again, so only
        // code that reads the field later sees the new value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardDetailActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CardDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CardDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CardDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, which wins over the context. The
            // framework-fragment and plain-context branches pass lastOptions only from JELLY_BEAN
            // (API 16) on, where those overloads exist. A non-Activity context starts without a
            // result.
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

        /**
         * Stores the bean as a Serializable extra under CARDS_BEAN_EXTRA and returns the builder
         * for chaining.
         */
        public CardDetailActivity_.IntentBuilder_ cardsBean(CardListBean cardsBean) {
            return super.extra(CARDS_BEAN_EXTRA, cardsBean);
        }

    }

}
