/*
 * Sets up the cash-application screen. onCreate makes this instance's OnViewChangedNotifier
 * current while init_ registers the activity, fetches the InputMethodManager and copies card
 * details from the launch intent's extras. It then runs the base onCreate, restores the earlier
 * notifier and sets the layout. Setting the layout fires onViewChanged, which binds the form
 * views, hooks the confirm button to submitApplication and then calls initViews. The nested
 * IntentBuilder_ puts four string extras under the same keys injectExtras_ reads, and starts the
 * activity from a context or a fragment.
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

public final class CashApplicationActivity_ extends CashApplicationActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so its listener registration lands on it;
        // as a result, the extras are injected before the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; the overridden setContentView then notifies listeners, so the
        // view fields are bound only after this line.
        setContentView(R.layout.cash_application_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        injectExtras_();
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
     * Convenience factory; a builder made from a plain context still starts for a result through
     * ActivityCompat when that context is an Activity.
     */
    public static CashApplicationActivity_.IntentBuilder_ intentFor(Context context) {
        return new CashApplicationActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the layout. These fields are assigned
        // as they come back, while the sure button is null-checked before a listener is attached.
        cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
        alipayNameEditText = ((EditText) hasViews.findViewById(R.id.alipayNameEditText));
        cardMoneyText = ((TextView) hasViews.findViewById(R.id.cardMoneyText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        cashEditText = ((EditText) hasViews.findViewById(R.id.cashEditText));
        cardNoText = ((TextView) hasViews.findViewById(R.id.cardNoText));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        alipayIdEditText = ((EditText) hasViews.findViewById(R.id.alipayIdEditText));
        View view_sureButton = hasViews.findViewById(R.id.sureButton);
        if (view_sureButton!= null) {
            view_sureButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CashApplicationActivity_.this.submitApplication();
                }

            });
        }
        // initViews runs after every field above is bound and the listener is set, so it can use
        // both the views and the injected extras.
        initViews();
    }

    private void injectExtras_() {
        // Each field is overwritten only when its key is present, so a missing key leaves the
        // field's earlier value; with no extras at all nothing changes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cardType")) {
                cardType = extras_.getString("cardType");
            }
            if (extras_.containsKey("remainCash")) {
                remainCash = extras_.getString("remainCash");
            }
            if (extras_.containsKey("cardName")) {
                cardName = extras_.getString("cardName");
            }
            if (extras_.containsKey("cardNo")) {
                cardNo = extras_.getString("cardNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CashApplicationActivity_.IntentBuilder_> {

        private Fragment nativeFragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CashApplicationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CashApplicationActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CashApplicationActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context
            // through ActivityCompat, and finally a plain startActivity that cannot return a
            // result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    // Options bundles are passed only from Jelly Bean (API 16) on, where the
                    // overloads that accept them exist.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * These key strings must match the ones in injectExtras_; each setter returns the builder
         * so calls can be chained.
         */
        public CashApplicationActivity_.IntentBuilder_ cardType(String cardType) {
            return super.extra("cardType", cardType);
        }

        public CashApplicationActivity_.IntentBuilder_ remainCash(String remainCash) {
            return super.extra("remainCash", remainCash);
        }

        public CashApplicationActivity_.IntentBuilder_ cardName(String cardName) {
            return super.extra("cardName", cardName);
        }

        public CashApplicationActivity_.IntentBuilder_ cardNo(String cardNo) {
            return super.extra("cardNo", cardNo);
        }

    }

}
