/*
 * Sets up the password-change screen. onCreate makes this instance's OnViewChangedNotifier current
 * so init_ can register the activity and fetch the InputMethodManager. It then runs the base
 * onCreate, restores the earlier notifier and sets the layout. The layout call fires
 * onViewChanged, which binds the three password fields and the header, connects the confirm button
 * to collectInputs and then calls initView. The nested IntentBuilder_ starts the screen from a
 * context or from either kind of fragment.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMyPassWordActivity_ extends ChangeMyPassWordActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is put back after the
        // base onCreate, so only init_'s registration targets this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is applied last; the overridden setContentView then runs onViewChanged, so
        // the views are bound only from here on.
        setContentView(R.layout.change_my_password_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Factory for a support fragment, so startForResult returns the result to that fragment.
     */
    public static ChangeMyPassWordActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ChangeMyPassWordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back key-down (repeat count 0) is sent to onBackPressed, and
        // the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newPassWordEditText = ((EditText) hasViews.findViewById(R.id.newPassWordEditText));
        // The layout id secondNewPassWordEditText feeds the confirmation field that validateInputs
        // compares with the new password.
        secondPassWordEditText = ((EditText) hasViews.findViewById(R.id.secondNewPassWordEditText));
        oldPassWordEditText = ((EditText) hasViews.findViewById(R.id.oldPassWordEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        View view_sureButton = hasViews.findViewById(R.id.sureButton);
        // If the layout lacks the sure button, no listener is attached.
        if (view_sureButton != null) {
            view_sureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangeMyPassWordActivity_.this.collectInputs();
                }

            });
        }
        // initView runs after headView is bound, because it sets the header title.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChangeMyPassWordActivity_.IntentBuilder_> {

        private android.app.Fragment nativeFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChangeMyPassWordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeMyPassWordActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the launch context.
            super(fragment.getActivity(), ChangeMyPassWordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context
            // through ActivityCompat, and finally a plain startActivity where no result can come
            // back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment != null) {
                    // The options bundle is passed only from Jelly Bean (API 16) on, where these
                    // overloads accept one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode,
                                lastOptions);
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
