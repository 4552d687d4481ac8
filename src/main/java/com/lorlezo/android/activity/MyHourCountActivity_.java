/*
 * Connects MyHourCountActivity to its layout through the AndroidAnnotations runtime. onCreate
 * swaps in this instance's OnViewChangedNotifier while init_ registers the activity and creates
 * the HourCountAdapter. It puts the previous notifier back after the base onCreate and then sets
 * the layout. That fires onViewChanged, which binds every view field by id and calls setupViews.
 * IntentBuilder_ starts the activity from a context or a fragment and routes result-starting calls
 * to the caller that built it.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HourCountAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyHourCountActivity_ extends MyHourCountActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // init_ runs while viewHelper is the current notifier, so its static registration is kept
        // by this instance's notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout comes last, so onViewChanged, and with it the first hours request, runs after
        // the base activity is created.
        setContentView(R.layout.activity_hour_count);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter must exist before setupViews attaches it to the list.
        adapter = HourCountAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds the views and runs setupViews again, which sends
        // another hours request.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Shortcut for support-library fragments; other callers construct IntentBuilder_ directly.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform routes back presses to onBackPressed only from API level 5 on, so older
        // releases get the call here on the first, unrepeated press.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is cast to the field's type; an id absent from the layout leaves that field
        // null.
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        consumeText = ((TextView) hasViews.findViewById(R.id.consume));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        amountText = ((TextView) hasViews.findViewById(R.id.amount));
        hourCountText = ((TextView) hasViews.findViewById(R.id.hourCount));
        zhotelCheckBox = ((RadioButton) hasViews.findViewById(R.id.zhotelCheck));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        podinnCheckBox = ((RadioButton) hasViews.findViewById(R.id.podinnCheck));
        // Called only after all nine lookups, because setupViews uses headView, podinnCheckBox,
        // listView and radioGroup at once.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyHourCountActivity_.class);
        }

        /**
         * Uses the platform fragment's activity as the context and keeps the fragment for
         * startForResult.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyHourCountActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyHourCountActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch path follows the builder's source: support fragment without options,
            // platform fragment with options from API 16, an Activity context via ActivityCompat
            // with options, and otherwise a plain start where requestCode has no effect.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
