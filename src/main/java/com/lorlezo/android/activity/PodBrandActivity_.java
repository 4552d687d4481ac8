/*
 * Subclass of PodBrandActivity that reads launch extras into initialBrand, isLocationSuccess and
 * isEqualCity, binds the layout's views to the parent's fields when the content is set, and
 * provides an intent builder for those extras. onCreate registers with its own notifier and
 * injects the extras before the parent's onCreate. As a result the parent's makeFragments sees the
 * extras, and the parent's setContentView call fills the view fields before measureIndicator and
 * setupListeners use them.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodBrandActivity_ extends PodBrandActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing its own notifier around initBeans and the parent's onCreate makes the
        // registration land on onViewChangedNotifier_, which the parent's setContentView call then
        // fires; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initBeans(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read before super.onCreate, so makeFragments and restoreSelection see the
        // launch values.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call, so onViewChanged finds the views in the new hierarchy.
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

    public static PodBrandActivity_.IntentBuilder_ intent(Context context) {
        return new PodBrandActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level ECLAIR is a non-repeated back press sent to onBackPressed; the base
        // handler still receives the event.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
                &&
                keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the parent's fields only; a view missing from the layout leaves its field null. No
        // listeners are set here, because the parent attaches them in setupListeners.
        melsatorRadio = ((RadioButton) hasViews.findViewById(R.id.melsator));
        brandRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.brandRadioGroup));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        podmotelRadio = ((RadioButton) hasViews.findViewById(R.id.podmotel));
        indicatorLine = ((View) hasViews.findViewById(R.id.line));
        brandViewPager = ((ViewPager) hasViews.findViewById(R.id.brandViewPager));
        podRadio = ((RadioButton) hasViews.findViewById(R.id.pod));
        brandLayout = ((LinearLayout) hasViews.findViewById(R.id.llbrand));
        mangirlRadio = ((RadioButton) hasViews.findViewById(R.id.mangirl));
        pomiRadio = ((RadioButton) hasViews.findViewById(R.id.pomi));
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<PodBrandActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PodBrandActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodBrandActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodBrandActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Same launch order as the other builder: support fragment, platform fragment,
            // Activity context, then a plain context with no request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(((Activity)context), intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * The keys written here must match those read in injectExtras: "brand",
         * "mIsLocationSuccess" and "mIsEqualCity".
         */
        public PodBrandActivity_.IntentBuilder_ brand(int brand) {
            return super.extra("brand", brand);
        }

        public PodBrandActivity_.IntentBuilder_ locationSuccess(boolean locationSuccess) {
            return super.extra("mIsLocationSuccess", locationSuccess);
        }

        public PodBrandActivity_.IntentBuilder_ equalCity(boolean equalCity) {
            return super.extra("mIsEqualCity", equalCity);
        }

    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key absent, the field keeps its default: 0 for initialBrand,
        // which is the first page, and false for both flags.
        if (extras_ != null) {
            if (extras_.containsKey("brand")) {
                this.initialBrand = extras_.getInt("brand");
            }
            if (extras_.containsKey("mIsLocationSuccess")) {
                this.isLocationSuccess = extras_.getBoolean("mIsLocationSuccess");
            }
            if (extras_.containsKey("mIsEqualCity")) {
                this.isEqualCity = extras_.getBoolean("mIsEqualCity");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the three fields, but the fragments and the selection built in
        // onCreate are not rebuilt here.
        injectExtras();
    }

}
