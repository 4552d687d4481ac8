/*
 * Subclass that the intent builder targets; it fills MainActivity's injected fields before the
 * parent onCreate runs. onCreate swaps in its own view notifier, sets loginState and location from
 * their getInstance calls and reads the indicatorNo extra, then calls the parent, so the parent's
 * tab setup and onStart find these fields set. The setContentView overrides notify the notifier
 * after each layout change, and setIntent reads the extra again.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements org.androidannotations.api.view.HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate, so listeners registered during this onCreate attach only to
        // viewNotifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);

        // Injection must come before super.onCreate, which reads indicatorNo, and before onStart,
        // which uses location.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    private void initInjections(Bundle savedInstanceState) {
        loginState = LoginStateNew_.getInstance(this);
        location = MyLocationNew_.getInstance(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or without the indicatorNo key, the field keeps its current value, 0 on
        // first creation, which selects the home tab.
        if (extras_!= null) {
            if (extras_.containsKey("indicatorNo")) {
                indicatorNo = extras_.getInt("indicatorNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extra is read again for the new intent, but a tab is selected only in onCreate, so
        // this alone does not switch tabs.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is routed to onBackPressed by hand, once per press since
        // repeats are skipped; the key still goes on to super.onKeyDown.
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

    /**
     * Builds an intent for MainActivity_ and starts it from a support fragment, a platform
     * fragment or a plain context, in that order of preference.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // Launch options are passed only on Jelly Bean and later, where the overloads that
                // take options exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public IntentBuilder_ uri(Uri uri) {
            return super.extra("uri", uri);
        }

        /**
         * Puts the indicatorNo extra that injectExtras_ reads; for example, indicatorNo(3) opens
         * on the myInfo tab.
         */
        public IntentBuilder_ indicatorNo(int indicatorNo) {
            return super.extra("indicatorNo", indicatorNo);
        }

    }

}
