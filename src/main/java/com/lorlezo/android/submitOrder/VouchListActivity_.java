/*
 * Runtime wiring for the annotated activity. It injects the adapter bean and the intent extras,
 * binds views and the item-click listener once a content view is set, and then calls
 * initVouchListActivity. During onCreate its own notifier is made current so that listeners
 * registered in init_ attach to it, and the previous notifier is restored afterwards. Every
 * setContentView overload notifies that notifier, which calls onViewChanged. IntentBuilder_ puts
 * the three extras into the launching intent under the keys that injectExtras_ reads.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import com.lorlezo.android.R;
import com.lorlezo.android.member.MemberCouponBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VouchListActivity_ extends VouchListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this notifier is current and before super.onCreate, so this listener,
        // the adapter and the extras are all in place before the base activity's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored, but the overload below notifies the field
        // directly, so view binding and initVouchListActivity still happen here.
        setContentView(R.layout.activity_choose_voucher);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter bean is created before any view exists, so nothing here may touch views.
        voucherListAdapter = VoucherListAdapter_.getInstance_(this);
        injectExtras_();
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

    private void injectExtras_() {
        // Each extra is copied only if its key exists, so a missing key leaves the field at its
        // previous value (null or 0.0 on first creation).
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("submitBean")) {
                this.submitBean = ((OrderSubmitBean) extras_.get("submitBean"));
            }
            if (extras_.containsKey("totalRack")) {
                this.totalRack = extras_.getDouble("totalRack");
            }
            if (extras_.containsKey("voucherNo")) {
                this.voucherNo = extras_.getString("voucherNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injecting keeps the fields in step with a replaced intent; fields whose keys are
        // absent from the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static VouchListActivity_.IntentBuilder_ intent(Context context) {
        return new VouchListActivity_.IntentBuilder_(context);
    }

    public static VouchListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VouchListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id after each content change; an id missing from the layout
        // leaves that field null.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        vouchList = ((ListView) hasViews.findViewById(R.id.vouchList));
        noDataCue = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        {
            // The listener passes the adapter's item at the tapped position to
            // vouchListItemClicked, so getItem must return a MemberCouponBean or the cast throws.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.vouchList));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VouchListActivity_.this.vouchListItemClicked(((MemberCouponBean) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Called on every content-view change, so another setContentView call would request the
        // coupons again.
        initVouchListActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<VouchListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, VouchListActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment must already be attached to
         * an activity.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VouchListActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Launches through the fragment when one was given, as a for-result start when the context
         * is an Activity, and otherwise with a plain startActivity that ignores requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * These keys must match the ones that injectExtras_ checks.
         */
        public VouchListActivity_.IntentBuilder_ submitBean(OrderSubmitBean submitBean) {
            return super.extra("submitBean", submitBean);
        }

        public VouchListActivity_.IntentBuilder_ totalRack(double totalRack) {
            return super.extra("totalRack", totalRack);
        }

        public VouchListActivity_.IntentBuilder_ voucherNo(String voucherNo) {
            return super.extra("voucherNo", voucherNo);
        }
    }

}
