/*
 * Subclass of MemberCardReChargeMoneySelectActivity that fills in its adapter, launch extra and
 * views at runtime. onCreate creates the adapter and reads "selectedMoney" before the parent's
 * onCreate runs, then inflates the layout. Each setContentView overload fires onViewChanged, which
 * finds the list and head views, routes item clicks to onMoneySelected and then calls initView.
 * IntentBuilder_ builds the launching intent and writes the same "selectedMoney" key that
 * loadExtras reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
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
import com.lorlezo.android.adapter.RechargeMoneyListAdapter_;
import com.lorlezo.android.beans.ReChargeMoneyBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberCardReChargeMoneySelectActivity_ extends MemberCardReChargeMoneySelectActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this activity as its listener; it is registered from init while it is
     * the current notifier, and it is called after every setContentView.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewHelper current so that registerOnViewChangedListener inside
        // init attaches to it; the notifier it returns is restored below so this activity's
        // listener does not leak into other setups.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // init runs before super.onCreate, so adapter and selectedPosition are already set when
        // the parent's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Inflating the layout goes through the override below, which triggers onViewChanged and
        // so binds the views.
        setContentView((int) R.layout.member_card_recharge_money_select);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.adapter = RechargeMoneyListAdapter_.create(this);
        loadExtras();
    }

    /**
     * The notification must come after super.setContentView, otherwise findViewById in
     * onViewChanged would find no inflated views.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is turned into an onBackPressed call by hand, on the first
        // press only (repeat count 0); the event still goes on to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null if the layout lacks the id, so the click listener is attached only
        // when the list exists.
        this.listView = (ListView) hasViews.findViewById(R.id.moneyList);
        this.headView = (HeadView) hasViews.findViewById(R.id.headView);
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's item is taken from the list's adapter at that position and
                    // cast to ReChargeMoneyBean.
                    MemberCardReChargeMoneySelectActivity_.this.onMoneySelected((ReChargeMoneyBean) parent.getAdapter().getItem(position));
                }
            });
        }
        // initView runs only after listView and headView have been assigned.
        initView();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // selectedPosition changes only when the key is present; otherwise it keeps its current
        // value.
        if (extras_ != null && extras_.containsKey("selectedMoney")) {
            this.selectedPosition = extras_.getInt("selectedMoney");
        }
    }

    /**
     * Re-reading extras keeps selectedPosition in step with a replacement intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Launch helper for this activity; it remembers whether it was made from a plain or a support
     * fragment, so a result can go back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MemberCardReChargeMoneySelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberCardReChargeMoneySelectActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MemberCardReChargeMoneySelectActivity_.class);
            this.supportFragment = supportFragment;
        }

        // Starts from the fragment the builder was made with, else from its context
        @Override
        public void startForResult(int requestCode) {
            // The support-fragment path passes no lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The overload that takes options needs SDK 16 or later.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                // A context that is not an Activity cannot receive a result, so the intent is
                // started plainly and requestCode is dropped.
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * Writes the int under the key that loadExtras reads into selectedPosition.
         */
        public IntentBuilder_ selectedMoney(int selectedMoney) {
            return super.extra("selectedMoney", selectedMoney);
        }
    }
}
