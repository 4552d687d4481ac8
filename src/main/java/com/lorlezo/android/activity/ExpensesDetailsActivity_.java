/*
 * Wires the expenses-detail screen onto ExpensesDetailsActivity. onCreate installs its own
 * view-change notifier, takes the adapter from getInstance_, and reads the "cardId" extra before
 * the parent's onCreate. It then restores the notifier and sets the list layout. The
 * setContentView override fires onViewChanged, which binds the list, header and empty views and
 * calls initView, and initView sends the first request. So cardId and the adapter must exist
 * before setContentView runs, and the order in onCreate ensures that. IntentBuilder_ builds
 * intents carrying cardId.
 */
package com.lorlezo.android.activity;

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

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.member.ExpensesListAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpensesDetailsActivity_ extends ExpensesDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initFields; each setContentView overload notifies it so the
     * views are rebound and initView runs after a content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier first makes registerOnViewChangedListener in initFields
        // attach to this activity's notifier; the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads, through the notifier, to onViewChanged and then initView, so the first
        // page request starts here.
        setContentView(R.layout.my_money_list);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the views are bound, because initView passes adapter to
        // listView.setAdapter.
        adapter = ExpensesListAdapter_.getInstance_(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 Back is not routed to onBackPressed, so a non-repeated Back press is
        // forwarded by hand; super still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView) hasViews.findViewById(R.id.myDetailList));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        // Runs after all three view fields are assigned, since initView uses each of them at once.
        initView();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // cardId is written only when the key is present; otherwise it keeps its earlier value
            // and may be null, and it is sent with every page request.
            if (extras_.containsKey("cardId")) {
                cardId = extras_.getString("cardId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so cardId follows the new intent; no reload is started here, so the new
        // value is used from the next request onward.
        injectExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, ExpensesDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ExpensesDetailsActivity_.class);
            appFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExpensesDetailsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then an Activity context; a
            // plain context only starts the activity without a result. The options bundle is
            // passed only on API 16 and up.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        appFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        appFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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

        /**
         * Stores the card id under "cardId", the key that injectExtras reads back.
         */
        public IntentBuilder_ cardId(String cardId) {
            return super.extra("cardId", cardId);
        }

    }

}
