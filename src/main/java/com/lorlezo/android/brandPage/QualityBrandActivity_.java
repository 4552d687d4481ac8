/*
 * Adds view binding and intent handling on top of QualityBrandActivity, using AndroidAnnotations.
 * It copies three intent extras into inherited fields and binds eight inherited view fields once
 * content is set. A nested builder starts the activity. onCreate makes this activity's notifier
 * current, registers the activity and injects extras before the superclass onCreate runs, then
 * restores the previous notifier. Each setContentView overload fires the notifier, which calls
 * onViewChanged to look the views up. setIntent injects the extras again, so a replacement intent
 * updates the same fields.
 */
package com.lorlezo.android.brandPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QualityBrandActivity_ extends QualityBrandActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered while it is the current one receive this
     * activity's view-change events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current and keeps the old one so it can be put back after
        // super.onCreate; without the swap, the registration in init_ would go to whichever
        // notifier happened to be current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be attached before notifying, since onViewChanged looks views up in it;
        // views missing from the layout leave their fields null.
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
        Bundle extras_ = getIntent().getExtras();
        // Keys that are absent leave their field at whatever value it already had; for example, an
        // intent with only brand updates brand and leaves both booleans untouched.
        if (extras_!= null) {
            if (extras_.containsKey("brand")) {
                this.brand = extras_.getInt("brand");
            }
            if (extras_.containsKey("mIsEqualCity")) {
                this.mIsEqualCity = extras_.getBoolean("mIsEqualCity");
            }
            if (extras_.containsKey("mIsLocationSuccess")) {
                this.mIsLocationSuccess = extras_.getBoolean("mIsLocationSuccess");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The base call must come first because injectExtras_ reads getIntent(); only the extras
        // are refreshed here, and views are not rebound.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static QualityBrandActivity_.IntentBuilder_ intent(Context context) {
        return new QualityBrandActivity_.IntentBuilder_(context);
    }

    public static QualityBrandActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QualityBrandActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id refers to that widget type in the layout; a different type
        // throws ClassCastException.
        brandRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.brandRadioGroup));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        brandViewPager = ((ViewPager) hasViews.findViewById(R.id.brandViewPager));
        zsmart = ((RadioButton) hasViews.findViewById(R.id.zsmart));
        zprime = ((RadioButton) hasViews.findViewById(R.id.zprime));
        podSelect = ((RadioButton) hasViews.findViewById(R.id.podSelect));
        chunqiu = ((RadioButton) hasViews.findViewById(R.id.chunqiu));
        horizontalScrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollView));
    }

    /**
     * Chaining builder; brand, mIsEqualCity and mIsLocationSuccess write extras under the same
     * literal keys that injectExtras_ reads, so both sides must change together.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<QualityBrandActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, QualityBrandActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the intent's context, and the fragment is kept
            // so a result can be routed back to it.
            super(fragment.getActivity(), QualityBrandActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routing order: a support fragment first, so onActivityResult reaches that fragment
            // (lastOptions is not passed there); then an Activity context through ActivityCompat
            // with the stored options; otherwise a plain Context start, where no result can come
            // back and requestCode is unused.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public QualityBrandActivity_.IntentBuilder_ brand(int brand) {
            return super.extra("brand", brand);
        }

        public QualityBrandActivity_.IntentBuilder_ mIsEqualCity(boolean mIsEqualCity) {
            return super.extra("mIsEqualCity", mIsEqualCity);
        }

        public QualityBrandActivity_.IntentBuilder_ mIsLocationSuccess(boolean mIsLocationSuccess) {
            return super.extra("mIsLocationSuccess", mIsLocationSuccess);
        }
    }

}
