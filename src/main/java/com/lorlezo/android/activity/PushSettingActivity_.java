/*
 * Binds the push_setting layout to PushSettingActivity and builds intents for it. onCreate
 * registers the activity on a temporarily installed OnViewChangedNotifier, runs the base onCreate,
 * restores the old notifier and then sets the layout. Every setContentView overload then fires
 * onViewChanged, which finds the header and image, makes a tap on the image call togglePush, and
 * runs setupViews.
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
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushSettingActivity_ extends PushSettingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first makes the registration in initComponents
        // attach to it; the previous one is restored right after the base onCreate.
        OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousviewInjector);
        // Set after super.onCreate so that the no-title feature is requested before content is
        // added.
        setContentView(R.layout.push_setting);
    }

	private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
	}

	/**
	 * Only a support-fragment factory exists here; a plain Context or a platform fragment must use
	 * the IntentBuilder_ constructors directly.
	 */
	public static PushSettingActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new PushSettingActivity_.IntentBuilder_(fragment);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below API 5 a first back press is forwarded to onBackPressed, which the
        // framework does not call there.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
        this.headView = ((HeadView) hasViews.findViewById(R.id.headView));
        this.pushImage = ((ImageView) hasViews.findViewById(R.id.pushImage));
        // The tap listener is attached only when the layout has pushImage. togglePush reads prefs,
        // which setupViews assigns just below within this same method, so taps can only arrive
        // after it is set.
        if (pushImage != null) {
            pushImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PushSettingActivity_.this.togglePush();
                }
            });
        }
        setupViews();
    }

	/**
	 * Intent builder for this activity; a fragment passed to a constructor is kept so that
	 * startForResult can deliver the result to it.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PushSettingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PushSettingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PushSettingActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // startForResult prefers the support fragment, then the platform fragment, then an
            // Activity context, and as a last resort starts from a plain context without a request
            // code. Options are passed only on Jelly Bean and later.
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
