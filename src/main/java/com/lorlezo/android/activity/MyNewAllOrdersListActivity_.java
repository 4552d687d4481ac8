/*
 * Concrete all-orders activity: it creates the adapter, binds the layout's views into the parent's
 * fields and routes row clicks to openOrderDetail. onCreate installs its own
 * OnViewChangedNotifier, registers itself, creates the adapter, runs the parent's onCreate,
 * restores the previous notifier and only then sets the layout. Setting the layout notifies
 * onViewChanged, which looks up the views and calls setupViews, so the views and adapter exist
 * before the parent uses them. IntentBuilder_ builds the launch intent from a context or from
 * either kind of fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyNewOrderListAdapter_;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;

public final class MyNewAllOrdersListActivity_
    extends MyNewAllOrdersListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this instance; only listeners registered while it is the current notifier
     * hear about view changes.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in initInjected is static and attaches to whichever
        // notifier is current, so it must run between this swap and the restore below.
        org.androidannotations.api.view.OnViewChangedNotifier previousAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjected(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Must follow super.onCreate, because it triggers onViewChanged and setupViews, which
        // start loading orders.
        setContentView(R.layout.activity_my_new_all_orderslist);
    }

    private void initInjected(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        adapter = MyNewOrderListAdapter_.create(this);
    }

    /**
     * Each setContentView variant notifies after the layout is set, so every layout change rebinds
     * the views and calls setupViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static MyNewAllOrdersListActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new MyNewAllOrdersListActivity_ .IntentBuilder_(context);
    }

    public static MyNewAllOrdersListActivity_ .IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new MyNewAllOrdersListActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is mapped to onBackPressed here; the event is still
        // passed on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A view missing from the layout leaves its field null; only xListView is checked before
        // use.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        xListView = ((XListView) hasViews.findViewById(R.id.xListView));
        noDataCue = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        if (xListView!= null) {
            xListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the row from the adapter the click came through, not from the
                        // adapter field, and casts it to the order bean.
                        MyNewAllOrdersListActivity_.this.openOrderDetail(((MyNewOrderManagerBean) parent.getAdapter().getItem(position)));
                    }

                });
        }
        setupViews();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyNewAllOrdersListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyNewAllOrdersListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyNewAllOrdersListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses the launcher by precedence: support fragment, then platform fragment, then an
         * Activity context; options are passed to the platform fragment only from JELLY_BEAN on. A
         * non-Activity context starts the activity without a request code, so no result comes
         * back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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

    }

}
