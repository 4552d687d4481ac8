/*
 * Extends the phone-code login screen with injected state, view binding and Intent building
 * through AndroidAnnotations. onCreate installs this activity's notifier, creates loginState in
 * init_, runs the parent's onCreate, restores the previous notifier and then sets the layout. The
 * layout notification reaches onViewChanged, which binds eight views, wires four click handlers
 * and calls initPhoneCodeLoginActivity last. IntentBuilder_ accepts a Context, a platform Fragment
 * or a support Fragment. startForResult prefers the support fragment, then the platform fragment,
 * then an Activity, and finally a plain context.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneCodeLoginActivity_
    extends PhoneCodeLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Registration in init_ targets this notifier only because onCreate installs it as the current
     * one first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view fields are still null during the
        // parent's onCreate.
        setContentView(R.layout.activity_phone_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // loginState is obtained before super.onCreate, so it is already assigned when the
        // parent's onCreate runs.
        loginState = LoginState_.getInstance_(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Only forwards to the parent; the generic return lets callers assign a found view without
        // a cast.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners, so any layout change rebinds the views and re-runs the
        // init call.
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

    public static PhoneCodeLoginActivity_.IntentBuilder_ intent(Context context) {
        return new PhoneCodeLoginActivity_.IntentBuilder_(context);
    }

    public static PhoneCodeLoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PhoneCodeLoginActivity_.IntentBuilder_(fragment);
    }

    public static PhoneCodeLoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PhoneCodeLoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, the first back press is handled here by calling
        // onBackPressed, and auto-repeats are ignored. Newer versions call onBackPressed
        // themselves, and the event still reaches super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        pinCodeEditText = ((EditText) hasViews.findViewById(R.id.pinCodeEditText));
        clearPhone = ((ImageView) hasViews.findViewById(R.id.clearPhone));
        clearPinCode = ((ImageView) hasViews.findViewById(R.id.clearPinCode));
        tips = ((TextView) hasViews.findViewById(R.id.tips));
        submit = ((TextView) hasViews.findViewById(R.id.submit));
        valitePhoneCode = ((TextView) hasViews.findViewById(R.id.valitePhoneCode));
        {
            View view = hasViews.findViewById(R.id.clearPhone);
            // Each handler is attached only if its view exists; the four handlers call clearPhone,
            // clearPinCode, valitePhoneCode and submit.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PhoneCodeLoginActivity_.this.clearPhone();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.clearPinCode);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PhoneCodeLoginActivity_.this.clearPinCode();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.valitePhoneCode);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PhoneCodeLoginActivity_.this.valitePhoneCode();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PhoneCodeLoginActivity_.this.submit();
                    }

                }
                );
            }
        }
        // Runs after all bindings and handlers, so the init sees every field already assigned.
        initPhoneCodeLoginActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhoneCodeLoginActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; both stay null with the
         * Context constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhoneCodeLoginActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PhoneCodeLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhoneCodeLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins, so its own onActivityResult receives the result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Platform fragments accept launch options only from JELLY_BEAN on; below
                    // that, lastOptions are dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context goes through ActivityCompat, which handles the version
                    // check for options itself.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot return a result, so this only starts the
                        // screen; options again need JELLY_BEAN.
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
