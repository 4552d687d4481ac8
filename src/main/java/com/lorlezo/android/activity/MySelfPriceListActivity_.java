/*
 * Wires the self-price list screen to its layout through AndroidAnnotations. onCreate installs
 * this activity's own view-change notifier and runs init_ to register for callbacks and create the
 * adapter. It then restores the previous notifier and inflates the layout. Inflating through any
 * setContentView overload fires onViewChanged, which looks up the views, attaches handlers that
 * call rule() and listViewClicked(), and ends with initView(). The nested IntentBuilder_ builds
 * the launch intent and chooses how to start it for a result.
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

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MySelfPriceListAdapter_;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySelfPriceListActivity_
    extends MySelfPriceListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it holds the listeners registered in init_ and is fired after every
     * setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own, so that
        // registerOnViewChangedListener in init_ lands on it and not on whatever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ has to run inside the swap and before super.onCreate, so the adapter exists before
        // any base-class code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made elsewhere from leaking into
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, means the view lookups in onViewChanged run only
        // once the base activity is set up.
        setContentView(R.layout.activity_choose_voucher);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created once per activity instance; onViewChanged does not create it
        // again.
        adapter = MySelfPriceListAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout has to be attached before the notify call, because onViewChanged finds its
        // views by id in this hierarchy.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not route the back key to onBackPressed, so it is
        // called here by hand. The repeat-count check makes a held key count only once. Either way
        // the event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout has no view with that id, so these fields can
        // be null; the listeners below check before use.
        noDataCue = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        listView = ((ListView) hasViews.findViewById(R.id.vouchList));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            // The rule view is looked up only to attach a click handler, so it stays a local and
            // is not stored in a field.
            View view = hasViews.findViewById(R.id.rule);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        rule();
                    }

                }
                );
            }
        }
        if (listView!= null) {
            // Each tapped row is cast to MyselfPriceListBean, so the adapter's getItem must return
            // that type or the cast throws.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    listViewClicked(((MyselfPriceListBean) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }
        // initView runs last, after every field above has been assigned.
        initView();
    }

    /**
     * Starting point for launching this screen from a Context; the builder targets this subclass
     * so that the view wiring runs.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Overload for a support-library Fragment; the builder keeps the fragment so that a result
     * comes back to it.
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * startForResult checks the support one first.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MySelfPriceListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MySelfPriceListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MySelfPriceListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment starts the activity itself, and this call passes no options
            // bundle.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Starting with an options bundle needs API 16 (JELLY_BEAN), so older devices
                    // drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // With no fragment, an Activity context can still receive a result, and
                    // ActivityCompat deals with the options on each API level.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot take a result, so the activity is started
                        // plainly and requestCode is not used.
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
