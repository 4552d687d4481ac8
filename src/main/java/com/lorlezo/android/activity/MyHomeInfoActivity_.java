/*
 * Sets the home-info layout for MyHomeInfoActivity and, once it is in place, calls
 * showHomeInfoFragment through the AndroidAnnotations view notifier. onCreate installs this
 * instance's notifier while init_ registers the activity, restores the previous one after the base
 * onCreate, and then sets the layout, which fires onViewChanged. IntentBuilder_ opens the activity
 * from a context or a fragment and routes result-starting calls to whichever of them built it.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyHomeInfoActivity_ extends MyHomeInfoActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_ and super.onCreate; calling init_ after the
        // restore would register the listener on the previous notifier, and onViewChanged would
        // never run.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set after the base onCreate, so the fragment is added only once the
        // activity has been created.
        setContentView(R.layout.activity_my_home_info_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so replacing the layout calls
        // showHomeInfoFragment again; its tag check prevents a duplicate fragment.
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
     * Only a support-library fragment shortcut is offered; other callers use the IntentBuilder_
     * constructors directly.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first back press is turned into an onBackPressed call here,
        // and the key event still reaches super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound for this activity; the only work once the layout exists is
        // adding the fragment.
        showHomeInfoFragment();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyHomeInfoActivity_.class);
        }

        /**
         * The platform fragment is kept so that startForResult can launch from it, delivering the
         * result to that fragment.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyHomeInfoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyHomeInfoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launching prefers the support fragment, then the platform fragment (with options
            // from API 16), then an Activity context via ActivityCompat. A plain context starts
            // the activity without any result.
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
