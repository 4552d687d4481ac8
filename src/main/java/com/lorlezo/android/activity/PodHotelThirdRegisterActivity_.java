/*
 * Concrete activity that wires PodHotelThirdRegisterActivity through the AndroidAnnotations
 * view-notifier API. onCreate makes its own notifier current, fills the system service, the login
 * state and the extras before the base onCreate, then restores the previous notifier and sets the
 * layout. Each setContentView override fires onViewChanged, which looks up the views, attaches the
 * click handlers and calls setupViews. IntentBuilder_ builds the launch intent, whose "way" and
 * "user_id" extras loadExtras reads back into thirdPartyType and userId.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

public final class PodHotelThirdRegisterActivity_ extends PodHotelThirdRegisterActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector the current notifier, so the listener registration in injectState
        // lands on this activity's notifier. The old one is put back right after the base
        // onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInject = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before the base onCreate, so the login state, the input manager and the extras are
        // already set when the parent's onCreate runs.
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInject);
        // Set last; the override below triggers onViewChanged, so view lookup happens only once
        // the layout exists.
        setContentView(R.layout.pod_hotel_third_register_layout);
    }

    private void injectState(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is viewInjector at this point.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((android.view.inputmethod.InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE)));
        loginState = LoginStateNew_.getInstance(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so the views are looked up again and setupViews reruns whenever
        // the content changes.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK 5 a first back press (repeat count 0) calls onBackPressed directly. In all
        // cases the base result is returned.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        verifyButton = ((TextView) hasViews.findViewById(R.id.getVerifyButton));
        verifyCodeEditText = ((EditText) hasViews.findViewById(R.id.verifyCodeEditText));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            View view = hasViews.findViewById(R.id.registerButton);
            // The register listener is attached only if the layout has that id.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PodHotelThirdRegisterActivity_.this.onRegisterClick();
                    }

                }
                );
            }
        }
        if (verifyButton!= null) {
            verifyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Routes the click to the base handler, which validates the number and then
                    // requests the code.
                    PodHotelThirdRegisterActivity_.this.getVerifyButton();
                }

            }
            );
        }
        setupViews();
    }

    /**
     * A field is overwritten only when its key is present; with no extras, both fields keep their
     * current values, which start as null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("way")) {
                thirdPartyType = extras_.getString("way");
            }
            if (extras_.containsKey("user_id")) {
                userId = extras_.getString("user_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so values from a new intent replace the old ones for any key
        // present.
        loadExtras();
    }

    /**
     * Builds intents for this activity from a Context, a framework Fragment or a support Fragment.
     * The constructor used decides which one startForResult launches through.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelThirdRegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelThirdRegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelThirdRegisterActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes priority, then the framework fragment, then the context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The variant that takes an options Bundle exists only from JELLY_BEAN, so
                    // lastOptions is dropped on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A Context that is not an Activity cannot receive a result, so the intent is
                    // started plainly and requestCode goes unused.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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

        public PodHotelThirdRegisterActivity_.IntentBuilder_ way(String way) {
            // The key matches the one loadExtras reads into thirdPartyType.
            return super.extra("way", way);
        }

        public PodHotelThirdRegisterActivity_.IntentBuilder_ userId(String userId) {
            // Stored under "user_id", which loadExtras reads into userId.
            return super.extra("user_id", userId);
        }

    }

}
