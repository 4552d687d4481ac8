/*
 * Subclass that wires IntegralFormListActivity to its layout. onCreate creates the adapter and
 * registers this activity with its own notifier. setContentView then fires that notifier, whose
 * callback onViewChanged looks up the list and header views and calls setupView. The nested
 * IntentBuilder_ builds the launch intent and picks how to start it for a result from the caller
 * it was built with.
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
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.IntegralFormAdapter_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralFormListActivity_
    extends IntegralFormListActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current one while listeners register, and each
     * setContentView overload calls it, so onViewChanged runs after every new content view.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public static IntentBuilder_
        intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration inside initAdapter attaches to it;
        // the previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Runs before super.onCreate, so adapter is already set when the base class's onCreate
        // runs.
        initAdapter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Runs after the notifier swap is undone, but still reaches onViewChanged because the
        // overrides call the helper field directly.
        setContentView(R.layout.activity_integral_form);
    }

    private void initAdapter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = IntegralFormAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below version 5 do not route the back key to onBackPressed, so a first,
        // non-repeated back press is forwarded here; the event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        // Both views are assigned before setupView runs.
        setupView();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntegralFormListActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, IntegralFormListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment is kept so the result is
            // delivered to it.
            super(fragment.getActivity(), IntegralFormListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), IntegralFormListActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context.
            // Any other context gets a plain start without a request code, since it cannot receive
            // a result. The options bundle is passed to a fragment only on JELLY_BEAN (API 16) and
            // later, where that overload exists.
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
