/*
 * Extends ImageGarellyActivity by reading imageUrls and imageIndex from the intent and inflating
 * activity_imagegarelly. Once the view exists, it binds the indicator and pager and calls
 * setupViewPager. Extras are read in initFields before the layout is set, so imageUrls is already
 * filled when the pager adapter is built. IntentBuilder_ passes the URL array as the imageUrls
 * extra.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageGarellyActivity_ 
    extends ImageGarellyActivity
    implements HasViews, OnViewChangedListener
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate. setContentView then notifies
        // lifecycleHelper, which triggers onViewChanged and the pager setup.
        setContentView(R.layout.activity_imagegarelly);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Every overload notifies, so setting the content again runs setupViewPager and installs a new
     * adapter.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static ImageGarellyActivity_.IntentBuilder_ intent(Context context) {
        return new ImageGarellyActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back press calls onBackPressed here, since the platform does
        // not dispatch it; the event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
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

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Runs after each content change. If either id is missing from the layout, setupViewPager
     * throws on the null view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        indicator = (TextView) hasViews.findViewById(R.id.indicator);
        hackyViewPager = (HackyViewPager) hasViews.findViewById(R.id.hackyViewPager);
        setupViewPager();
    }

    private void readIntentExtras() {
        // Only keys present in the extras overwrite the fields. Without the imageUrls extra the
        // array stays null, which gives an empty pager.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("imageUrls")) {
                imageUrls = extras_.getStringArray("imageUrls");
            }
            if (extras_.containsKey("imageIndex")) {
                imageIndex = extras_.getString("imageIndex");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates the fields, but the pager keeps its current adapter until the
        // content view is set again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ImageGarellyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ImageGarellyActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ImageGarellyActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context,
            // and lastOptions is passed only from Jelly Bean on. A non-Activity context cannot
            // receive a result, so the intent is started plainly.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions );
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

        /**
         * Stores the array under the same imageUrls key that readIntentExtras looks up.
         */
        public ImageGarellyActivity_.IntentBuilder_ imageUrls(String[] imageUrls) {
            return ((ImageGarellyActivity_.IntentBuilder_) super.extra("imageUrls", imageUrls));
        }

    }

}
