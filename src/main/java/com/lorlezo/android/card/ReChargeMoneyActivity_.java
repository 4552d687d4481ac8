/*
 * Sets up ReChargeMoneyActivity's list for choosing a recharge amount by creating the list adapter
 * and reading an int selectedMoney extra. It then sets the recharge_money_select_layout layout and
 * binds the head view and the list. Item taps become calls to moneyListItemClicked with the tapped
 * row's ReChargeMoneyBean, and initReChargeMoneyActivity runs once binding is done. The nested
 * builder writes the selectedMoney extra and chooses how to start the activity.
 */
package com.lorlezo.android.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ReChargeMoneyBean;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReChargeMoneyActivity_
    extends ReChargeMoneyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key for the int extra; the builder and injectExtras_ both use it.
     */
    public final static String SELECTED_MONEY_EXTRA = "selectedMoney";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this activity's notifier current during init_ and super.onCreate, so any
        // registrations made then attach here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.recharge_money_select_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so it already exists when the superclass or
        // initReChargeMoneyActivity uses it.
        rechargeMoneyListAdapter = RechargeMoneyListAdapter_.getInstance_(this);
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

    public static ReChargeMoneyActivity_.IntentBuilder_ intent(Context context) {
        return new ReChargeMoneyActivity_.IntentBuilder_(context);
    }

    public static ReChargeMoneyActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ReChargeMoneyActivity_.IntentBuilder_(fragment);
    }

    public static ReChargeMoneyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReChargeMoneyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For platforms below API level 5 only: a first back press (repeat count 0) calls
        // onBackPressed directly, a held key's repeats do not, and super.onKeyDown runs either
        // way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        moneyList = ((ListView) hasViews.findViewById(R.id.moneyList));
        {
            // The same view as moneyList, looked up again as an AdapterView so the item listener
            // can be attached.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.moneyList));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list adapter's getItem must return a ReChargeMoneyBean, or this cast
                        // throws ClassCastException; for example, tapping row 2 passes adapter
                        // item 2 to the handler.
                        ReChargeMoneyActivity_.this.moneyListItemClicked(((ReChargeMoneyBean) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        // Runs only after moneyList and its item listener are in place.
        initReChargeMoneyActivity();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves selectedMoney unchanged. A present key is read with getInt, so
            // it must have been stored as an int, as the builder's selectedMoney method does; a
            // value of another type yields 0.
            if (extras_.containsKey(SELECTED_MONEY_EXTRA)) {
                selectedMoney = extras_.getInt(SELECTED_MONEY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes selectedMoney for a replacement intent without rebinding views.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReChargeMoneyActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReChargeMoneyActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ReChargeMoneyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReChargeMoneyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers a support fragment, then a framework fragment, then an Activity context, so
            // the result goes back to whichever started it. On the framework-fragment and
            // plain-context paths options are passed only from JELLY_BEAN up. A non-Activity
            // context cannot receive a result.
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

        public ReChargeMoneyActivity_.IntentBuilder_ selectedMoney(int selectedMoney) {
            // Stores the amount as an int extra under SELECTED_MONEY_EXTRA and returns the builder
            // for chaining.
            return super.extra(SELECTED_MONEY_EXTRA, selectedMoney);
        }

    }

}
