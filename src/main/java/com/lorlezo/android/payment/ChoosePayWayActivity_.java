/*
 * Binds the pay-way chooser screen. Before the base onCreate runs, it fetches the adapter and
 * copies the intent extras into fields. Setting the layout afterwards triggers the view lookup and
 * the base init method. A nested builder creates intents carrying the same extras and starts the
 * screen from an activity, a fragment or a plain context.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import java.util.ArrayList;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePayWayActivity_ extends ChoosePayWayActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate. Listeners
        // registered there therefore attach to this instance's notifier, and the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which calls onViewChanged; views are
        // therefore bound only after super.onCreate has returned.
        setContentView(R.layout.choose_pay_way);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        payWayAdapter = PayWayAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so replacing the content view re-runs
        // onViewChanged and the base init method again.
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
        // Fields are overwritten only when their key is present, so a missing extra leaves the
        // field with whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey("payWayItemBeans")) {
                this.payWayItemBeans = ((ArrayList<PayWayItemBean>) extras_.get("payWayItemBeans"));
            }
            if (extras_.containsKey("selectSortId")) {
                this.selectSortId = extras_.getInt("selectSortId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras here keeps the fields in step when a new intent is set.
        injectExtras_();
    }

    public static ChoosePayWayActivity_.IntentBuilder_ intent(Context context) {
        return new ChoosePayWayActivity_.IntentBuilder_(context);
    }

    public static ChoosePayWayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChoosePayWayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        payWayList = ((ListView) hasViews.findViewById(R.id.payWayList));
        // Runs after both views are looked up; a layout without these ids leaves the fields null.
        initPodHotelCityActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ChoosePayWayActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ChoosePayWayActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChoosePayWayActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result callback first. A context that is not an activity cannot
            // receive a result, so it falls back to a plain start and requestCode goes unused.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public ChoosePayWayActivity_.IntentBuilder_ payWayItemBeans(ArrayList<PayWayItemBean> payWayItemBeans) {
            // The key strings here must match the ones injectExtras_ reads, or the value is
            // silently not applied.
            return super.extra("payWayItemBeans", payWayItemBeans);
        }

        public ChoosePayWayActivity_.IntentBuilder_ selectSortId(int selectSortId) {
            return super.extra("selectSortId", selectSortId);
        }
    }

}
