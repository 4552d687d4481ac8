/*
 * Binds the order-list screen's views and click handlers once its layout is set, and builds the
 * intents that open it. onCreate installs this instance's OnViewChangedNotifier while init_
 * registers the screen as a listener and creates the adapter, and then restores the previous
 * notifier. Setting the content view notifies the listener. onViewChanged then looks up each view,
 * wires the back button and row clicks, and calls initView last. As a result, initView finds its
 * views bound and the adapter already created.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyOrdersListAdapter_;
import com.lorlezo.android.beans.MyOrderManagerBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrdersListActivity_
        extends MyOrdersListActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes the registration in init_ attach to this instance's notifier;
        // restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call sets off onViewChanged, and through it initView and the first order load.
        setContentView(R.layout.my_orders_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = MyOrdersListAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the views are rebound whichever overload is
        // used.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is not called from the key below API level 5, so a first, non-repeated
        // back press calls it here. The event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        myOrdersList = (ListView) hasViews.findViewById(R.id.myOrdersList);
        allOrdersCheckBox = (RadioButton) hasViews.findViewById(R.id.allOrdersCheckBox);
        needPayOrdersCheckBox = (RadioButton) hasViews.findViewById(R.id.needPayOrdersCheckBox);
        noDataCue = (NoDataView) hasViews.findViewById(R.id.noDataCue);
        radioGroup = (RadioGroup) hasViews.findViewById(R.id.radioGroup);
        headView = (HeadView) hasViews.findViewById(R.id.headView);
        View view = hasViews.findViewById(R.id.back);
        // Views missing from the layout are skipped instead of causing a failure, so a layout
        // without a back view still binds.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrdersListActivity_.this.back();
                }
            });
        }
        if (myOrdersList != null) {
            myOrdersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    // The clicked row's adapter item is cast to MyOrderManagerBean, so the adapter
                    // must hold only those beans.
                    MyOrdersListActivity_.this.myOrdersListClicked(((MyOrderManagerBean) adapter.getAdapter().getItem(position)));
                }
            });
        }
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyOrdersListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyOrdersListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyOrdersListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context,
         * then any other context. Options are passed except to the support fragment and to the
         * platform fragment below API 16. A non-Activity context can only start the screen without
         * a result, so requestCode is ignored there.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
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
