/*
 * Wires MyFenListActivity to its layout. During onCreate it registers itself with its own
 * view-change notifier and creates the adapter; inflating my_fen_list through setContentView then
 * fires onViewChanged. onViewChanged looks up each view by id, binds the huaJiFen click and only
 * then calls initViews, so the base class gets bound views and an adapter. IntentBuilder_ builds
 * launch intents from a context or from either fragment type and chooses how to start the screen.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyFensListAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFenListActivity_ extends MyFenListActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener in injectFields
        // attaches this activity to its own notifier; the earlier notifier is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers notifyViewChanged, which runs onViewChanged and so
        // initViews; the adapter must already exist by this point.
        setContentView(R.layout.my_fen_list);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = MyFensListAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies after inflation, so the view fields are rebound
        // whichever way the content is set.
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyFenListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyFenListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first, non-repeated back key press is sent to onBackPressed;
        // the key still goes on to the default handling afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        frozenFenText = ((TextView) hasViews.findViewById(R.id.frozenFenText));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        totalFenText = ((TextView) hasViews.findViewById(R.id.totalFenText));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        fensListView = ((ListView) hasViews.findViewById(R.id.myFensList));
        oneYearCheckBox = ((RadioButton) hasViews.findViewById(R.id.oneYearCheckBox));
        oneMonthCheckBox = ((RadioButton) hasViews.findViewById(R.id.oneMonthCheckBox));
        // The click binding is skipped when the layout has no huaJiFen view.
        View view_huaJiFen = hasViews.findViewById(R.id.huaJiFen);
        if (view_huaJiFen != null) {
            view_huaJiFen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFenListActivity_.this.huaJiFen();
                }
            });
        }
        // Runs last, after all the fields above are assigned, because initViews uses the header,
        // list, radio buttons and adapter.
        initViews();
    }

    /**
     * Builds the launch intent for this screen. The fragment constructors take the fragment's
     * activity as the context and keep the fragment, so results return to it.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MyFenListActivity_.IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyFenListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyFenListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyFenListActivity_.class);
            supportFragment = fragment;
        }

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
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(
                        (Activity) context,
                        intent,
                        requestCode,
                        lastOptions);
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
