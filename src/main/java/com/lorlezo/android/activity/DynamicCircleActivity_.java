/*
 * Binds DynamicCircleActivity's views and login state through the AndroidAnnotations view-change
 * notifier and provides an intent builder for it. onCreate injects loginState before the parent's
 * onCreate registers on EventBus, then sets the tabbed pager layout. The setContentView override
 * then notifies onViewChanged, which binds the header, wires the new-post button and calls
 * setupViewPager. The builder starts the activity from a support fragment, a native fragment or a
 * context.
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

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicCircleActivity_ extends DynamicCircleActivity implements HasViews, OnViewChangedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures the listener registered in initInjectedFields goes to
        // this.viewNotifier. Binding still works after the old notifier is restored because
        // setContentView notifies through the field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initInjectedFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set here, after super.onCreate, and this is what triggers onViewChanged
        // and so setupViewPager.
        setContentView(R.layout.layout_viewpager_indicator_tab_title);
    }

    private void initInjectedFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate so openCreateSns can check login as soon as the views are
        // wired.
        this.loginState = LoginStateNew_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload rebinds views after the layout changes.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    public static DynamicCircleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DynamicCircleActivity_.IntentBuilder_(fragment);
    }

    /**
     * Initialized at construction, before onCreate reads it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first back press (repeat 0) calls onBackPressed, and super still handles
        // the key.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // headView is bound before setupViewPager, which sets its title without a null check.
        this.headView = ((HeadView) hasViews.findViewById(R.id.headView));
        View view = hasViews.findViewById(R.id.newSns);
        // A layout without the newSns view just skips the click handler.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DynamicCircleActivity_.this.openCreateSns();
                }

            });
        }
        this.setupViewPager();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DynamicCircleActivity_.IntentBuilder_>
    {

        private android.app.Fragment nativeFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, DynamicCircleActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment nativeFragment) {
            super(nativeFragment.getActivity(), DynamicCircleActivity_.class);
            this.nativeFragment = nativeFragment;
        }

        public IntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), DynamicCircleActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launch order is support fragment, then native fragment (options only on API 16 and up),
         * then Activity context. A non-Activity context starts the activity without a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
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

    }

}
