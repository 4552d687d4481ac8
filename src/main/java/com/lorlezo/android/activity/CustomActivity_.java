/*
 * Binds CustomActivity's views and input method service through the AndroidAnnotations view-change
 * notifier and provides an intent builder to launch it. onCreate installs this instance's notifier
 * and sets inputMethodManager before the parent runs. When the parent calls setContentView, the
 * override fires onViewChanged, which finds the input field, header and send button, attaches the
 * send click and text watcher, then calls setupHeadView. The builder starts the activity from a
 * support fragment, a native fragment or a context, in that order of preference.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomActivity_ extends CustomActivity implements HasViews, OnViewChangedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in initSystemServices attach to
        // this.viewNotifier. The previous notifier is put back after the parent's onCreate, where
        // setContentView triggers the binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initSystemServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initSystemServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners so view fields are rebound right after a
        // layout is set.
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

    public static CustomActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CustomActivity_.IntentBuilder_(fragment);
    }
    /**
     * Alias of intent(Fragment).
     */
    public static CustomActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) { return intent(fragment); }

    /**
     * Field initializers run during construction, so this is ready before onCreate even though it
     * is declared below it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the first back press (repeat count 0) goes to onBackPressed, and
        // the key is still passed to super either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.inputEdit = ((EditText) hasViews.findViewById(R.id.inputEdit));
        this.headView = ((HeadView) hasViews.findViewById(R.id.headView));
        this.sendButton = ((TextView) hasViews.findViewById(R.id.sendButton));
        // The null checks let a layout without a given view skip its listener.
        if (this.sendButton!= null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CustomActivity_.this.sendReply();
                }

            });
        }
        // The same inputEdit view is looked up again as a TextView to attach the watcher that
        // updates the send button after every edit.
        TextView view_ = ((TextView) hasViews.findViewById(R.id.inputEdit));
        if (view_!= null) {
            view_.addTextChangedListener(new TextWatcher() {


                public void afterTextChanged(Editable s) {
                    CustomActivity_.this.updateSendButton(s);
                }

                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

            });
        }
        // Runs last, after headView has been bound above.
        this.setupHeadView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomActivity_.IntentBuilder_>
    {

        private android.app.Fragment nativeFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CustomActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment nativeFragment) {
            super(nativeFragment.getActivity(), CustomActivity_.class);
            this.nativeFragment = nativeFragment;
        }

        public IntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), CustomActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Prefers the support fragment, then the native fragment, passing launch options only on
         * API 16 and up, then an Activity context. A plain Context cannot receive a result, so it
         * only starts the activity and requestCode is dropped.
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
