package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPassWordActivity_ extends FindPassWordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in initFields; every setContentView overload notifies it so
     * the views are bound again after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped first so that registerOnViewChangedListener in
        // initFields attaches to this activity's notifier; it is swapped back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.find_password_layout);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained before super.onCreate, so the parent's code can already use it from onCreate
        // onward, before any view exists.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 Back is not routed to onBackPressed, so a non-repeated Back press is
        // forwarded by hand; super still receives the event in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id; these fields are assigned without a
        // check, while the two buttons below are null-checked.
        findByMailRadio = ((RadioButton) hasViews.findViewById(R.id.findByMailCheckBox));
        phoneOrMailEdit = ((EditText) hasViews.findViewById(R.id.phoneOrMailEditText));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.verifyCodeEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        findByPhoneRadio = ((RadioButton) hasViews.findViewById(R.id.findByPhoneCheckBox));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        {
            // The button is found only to attach its click handler and is not stored in a field; a
            // missing id simply leaves no handler.
            View view = hasViews.findViewById(R.id.getVerifyButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FindPassWordActivity_.this.getVerifyButton();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.sureButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FindPassWordActivity_.this.onSureClick();
                    }
                });
            }
        }
        // Runs after every field and handler is in place, so setupViews can rely on the radio
        // group and edits being bound.
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FindPassWordActivity_.IntentBuilder_> {

        /**
         * In this file the plain Fragment type is the framework android.app.Fragment, and the
         * support type is named in full; the other builders shown use the opposite naming.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, FindPassWordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindPassWordActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), FindPassWordActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment first, then framework fragment, then an Activity
            // context; a non-Activity context cannot take a result, so it only starts the
            // activity. The options bundle is passed only on API 16 and up, where those overloads
            // exist.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
