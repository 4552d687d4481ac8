/*
 * Subclass that wires MyWalletActivity to its layout through the AndroidAnnotations runtime.
 * onCreate injects the list adapter and intent extras and inflates activity_my_wallet. The
 * resulting view-changed callback binds every view field, attaches the click handlers and finally
 * calls initView, so data loading starts only after both the adapter and the views exist. Extras
 * arrive under the keys selfpriceList and vouchlist, which IntentBuilder_ writes with the same
 * spelling, and they are read again whenever setIntent replaces the intent.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.FaXianListAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWalletActivity_
        extends MyWalletActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during this activity's onCreate; each setContentView overload
     * notifies it, so onViewChanged fires after every layout change.
     */
    private final OnViewChangedNotifier contentViewHelper = new OnViewChangedNotifier();

    /**
     * A missing key leaves its field as it was, so a replacement intent without one of the lists
     * keeps the earlier value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selfpriceList")) {
                selfPriceList = ((ArrayList<com.lorlezo.android.beans.MyselfPriceListBean>)
                        extras_.getSerializable("selfpriceList"));
            }
            if (extras_.containsKey("vouchlist")) {
                vouchList = ((ArrayList<com.lorlezo.android.beans.MyvouchBean>)
                        extras_.getSerializable("vouchlist"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this activity's helper so that
        // registerOnViewChangedListener in injectBundle lands here. The previous notifier is
        // restored before the layout is set, because setContentView triggers onViewChanged and
        // needs the listener already in place.
        OnViewChangedNotifier previousContentView = OnViewChangedNotifier.replaceNotifier(contentViewHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentView);
        setContentView(R.layout.activity_my_wallet);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter must exist before initView, which onViewChanged calls and which hands
        // moreItems to it.
        adapter = FaXianListAdapter_.getInstance(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewHelper.notifyViewChanged(this);
    }

    /**
     * This class offers only a support-fragment factory; a builder for a Context comes straight
     * from the IntentBuilder_ constructor.
     */
    public static MyWalletActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new MyWalletActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first back press (not a repeat) becomes onBackPressed, and
        // the key is still passed to the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are assigned straight from findViewById; only the click targets below are
        // null-checked before their listeners attach.
        consumeText = ((TextView) finder.findViewById(R.id.consume));
        pluralLayout = ((RelativeLayout) finder.findViewById(R.id.plural));
        consumesText = ((TextView) finder.findViewById(R.id.consumes));
        amountsText = ((TextView) finder.findViewById(R.id.amounts));
        singularLayout = ((RelativeLayout) finder.findViewById(R.id.singular));
        remainingText = ((TextView) finder.findViewById(R.id.remaining));
        moreList = ((ListView) finder.findViewById(R.id.moreList));
        remainingsText = ((TextView) finder.findViewById(R.id.remainings));
        amountText = ((TextView) finder.findViewById(R.id.amount));
        cardNoText = ((TextView) finder.findViewById(R.id.cardNo));
        headView = ((HeadView) finder.findViewById(R.id.headView));
        singularLinearLayout = ((LinearLayout) finder.findViewById(R.id.singularLL));
        pluralLinearLayout = ((LinearLayout) finder.findViewById(R.id.pluralLL));
        View view = finder.findViewById(R.id.recharge);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRechargeClick();
                }
            });
        }
        View view1 = finder.findViewById(R.id.changeCard);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChangeCardClick();
                }
            });
        }
        if (moreList != null) {
            moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
                    // The row comes from parent.getAdapter(), which holds the MoreListItemBean
                    // rows that initView set on the adapter.
                    onMoreItemClick(((MoreListItemBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs last so that every view field and listener is in place before the data loads start.
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the list extras from the new intent.
        injectExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyWalletActivity_.IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, MyWalletActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyWalletActivity_.class);
            activityFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyWalletActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The key strings must match injectExtras exactly: selfpriceList and vouchlist.
         */
        public MyWalletActivity_.IntentBuilder_ selfPriceList(ArrayList<MyselfPriceListBean> selfPriceList) {
            return super.extra("selfpriceList", selfPriceList);
        }

        public MyWalletActivity_.IntentBuilder_ vouchList(ArrayList<MyvouchBean> vouchlist) {
            return super.extra("vouchlist", vouchlist);
        }

        /**
         * Chooses the launcher in this order: support fragment, then platform fragment, then the
         * context. Options are passed only from API 16 on for fragments and plain contexts. A
         * context that is not an Activity starts the screen without a request code, so no result
         * comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        activityFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        activityFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
