/*
 * Extends the login activity so that its system service, login state, intent extras and views are
 * filled in around the parent's lifecycle. onCreate puts this instance's OnViewChangedNotifier in
 * place, runs init_ before the parent's onCreate, then inflates the login layout. Each
 * setContentView overload then calls onViewChanged, which stores the found views in inherited
 * fields, attaches click listeners that forward to the parent's handlers, and calls initViews
 * last. The nested IntentBuilder_ starts this screen from a Context or a fragment. setIntent
 * re-reads the extras, so a new intent can update targetName, targetUrl and isFromMainActivity.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelLogInActivity_ extends PodHotelLogInActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_. It fires after every content view change so
     * that view lookups run again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registerOnViewChangedListener
        // call in init_ lands on this instance's notifier. The old notifier is put back after
        // super.onCreate, so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that inputMethodManager, loginState and the extras are
        // already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last because it triggers onViewChanged and then initViews, which need the injected
        // fields from init_.
        setContentView(R.layout.pod_hotel_login_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loginState = LoginStateNew_.getInstance(this);
        // Copies the launch extras into fields before any view is bound.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged calls onViewChanged on each registered listener, here this activity,
        // so every call re-binds the view fields and listeners.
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
     * Entry point for launching the screen: chain extras on the returned builder, then start it.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    /**
     * These four methods are aliases that only delegate to the matching intent overload.
     */
    public static IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }
    public static IntentBuilder_ createIntent(Context context) { return intent(context); }
    public static IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR the platform does not route the back key to onBackPressed, so a first press
        // with repeat count 0 calls it here. Auto-repeat events are skipped. Later SDK levels rely
        // on super alone.
        if (SdkVersionHelper.getSdkInt()
                < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, and the field then stays null. The
        // ids decide the contents, not the field names: for example, accountPanel holds
        // businessLonginLayout and cardPanel holds memberLoginLayout.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        accountRadio = ((RadioButton) hasViews.findViewById(R.id.membersCheckBox));
        tipView = ((TextView) hasViews.findViewById(R.id.phoneCode));
        loginTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        businessRadio = ((RadioButton) hasViews.findViewById(R.id.businessCheckBox));
        accountInput = ((EditText) hasViews.findViewById(R.id.userNameEditText));
        accountPanel = ((View) hasViews.findViewById(R.id.businessLonginLayout));
        cardPanel = ((View) hasViews.findViewById(R.id.memberLoginLayout));
        passwordInput = ((EditText) hasViews.findViewById(R.id.passWordEditText));
        avatarView = ((ImageView) hasViews.findViewById(R.id.remeberPassWord));
        // Each listener is attached only if its view exists, so a layout without an id simply has
        // no handler for it.
        View view_alipayLogin = (View) hasViews.findViewById(R.id.alipayLogin);
        if (view_alipayLogin != null) {
            view_alipayLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.loginWithAlipay();
                }
            });
        }
        // tipView is both kept as a field and made clickable, so it opens the dynamic code login.
        if (tipView != null) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.openDynamicCodeLogin();
                }
            });
        }
        View view_clearPassWord = (View) hasViews.findViewById(R.id.clearPassWord);
        if (view_clearPassWord != null) {
            view_clearPassWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.clearPassword();
                }
            });
        }
        View view_wxLogin = (View) hasViews.findViewById(R.id.wxLogin);
        if (view_wxLogin != null) {
            view_wxLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.loginWithWeChat();
                }
            });
        }
        View view_back = (View) hasViews.findViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.closeLogin();
                }
            });
        }
        View view_loginButton = (View) hasViews.findViewById(R.id.loginButton);
        if (view_loginButton != null) {
            view_loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.onLoginClick();
                }
            });
        }
        View view_clearUserName = (View) hasViews.findViewById(R.id.clearUserName);
        if (view_clearUserName != null) {
            view_clearUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.clearAccount();
                }
            });
        }
        View view_forgetPassWord = (View) hasViews.findViewById(R.id.forgetPassWord);
        if (view_forgetPassWord != null) {
            view_forgetPassWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.openForgetPassword();
                }
            });
        }
        View view_qqLogin = (View) hasViews.findViewById(R.id.qqLogin);
        if (view_qqLogin != null) {
            view_qqLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelLogInActivity_.this.loginWithQQ();
                }
            });
        }
        // Called after every field and listener is set, so initViews can use them all. It runs
        // again on each content view change.
        initViews();
    }

    private void injectExtras_() {
        // getExtras is null when the intent has no extras, and then every field keeps its value. A
        // key that is missing leaves only its own field untouched: an intent with just "title"
        // changes only targetName.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                targetName = extras_.getString("title");
            }
            if (extras_.containsKey("isFromMainActivity")) {
                isFromMainActivity = extras_.getBoolean("isFromMainActivity");
            }
            if (extras_.containsKey("link")) {
                targetUrl = extras_.getString("link");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so that injectExtras_ reads from it.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the intent for this activity and decides which component starts it, so that a result
     * returns to that component.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelLogInActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelLogInActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelLogInActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Priority order: the support fragment, then the platform fragment, then the context.
            // Whichever one starts the activity receives onActivityResult.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes an options Bundle exists on fragments only from
                    // JELLY_BEAN, so older devices drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to plain startActivity and requestCode is ignored.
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
         * Stores the flag under "isFromMainActivity", the key that injectExtras_ reads back.
         */
        public IntentBuilder_ fromMainActivity(boolean isFromMainActivity) {
            return super.extra("isFromMainActivity", isFromMainActivity);
        }

    }

}
