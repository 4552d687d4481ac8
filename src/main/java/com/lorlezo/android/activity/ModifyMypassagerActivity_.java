/*
 * Subclass of ModifyMypassagerActivity that supplies its launch extras, its input method service
 * and its view bindings. Before the parent's onCreate, init registers this activity with
 * viewHelper, gets the input method service and loads six extras. Afterwards the layout is
 * inflated, and setContentView fires onViewChanged. That binds the four views, attaches click
 * handlers to chooseContact and sureButton, and finally calls setupViews. IntentBuilder_ writes
 * the same six keys that loadExtras reads, so the caller decides add or edit mode and the
 * prefilled values.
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
import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyMypassagerActivity_ extends ModifyMypassagerActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this activity as its listener; setContentView calls it once the views
     * exist.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Making viewHelper current lets init register this activity on it; the previous notifier
        // is put back once the parent's onCreate is done.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // Extras are loaded before super.onCreate, so isAdd, userName and the rest are set when
        // the parent initialises.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This goes through the setContentView override, which triggers onViewChanged.
        setContentView((int) R.layout.modify_mypassager_layout);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        loadExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows inflation so the lookups in onViewChanged can find the views.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 a first back press is turned into onBackPressed by hand; the event still
        // reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null fields; the click handlers below are attached only to views that
        // were found.
        this.nameEditText = (EditText) hasViews.findViewById(R.id.nameEditText);
        this.headView = (HeadView) hasViews.findViewById(R.id.headView);
        this.sureButton = (TextView) hasViews.findViewById(R.id.sureButton);
        this.phoneEditText = (EditText) hasViews.findViewById(R.id.phoneEditText);
        // chooseContact is needed only for its click handler, so it is not kept in a field.
        View view_chooseContact = hasViews.findViewById(R.id.chooseContact);
        if (view_chooseContact != null) {
            view_chooseContact.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ModifyMypassagerActivity_.this.onChooseContactClick();
                }
            });
        }
        if (this.sureButton != null) {
            this.sureButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ModifyMypassagerActivity_.this.onSubmitClick();
                }
            });
        }
        // setupViews runs last because it uses headView, sureButton, both edit texts and the
        // loaded extras.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Every key is optional and a missing one leaves its field as it was; with no "isAdd", for
        // example, the field stays false and the screen opens in edit mode.
        if (extras_ != null) {
            if (extras_.containsKey("myPassagersBeans")) {
                // The Serializable is cast unchecked to ArrayList; the builder's myPassagersBeans
                // stores an ArrayList of FavoretecontactsBean under this key.
                this.passagers = (ArrayList) extras_.getSerializable("myPassagersBeans");
            }
            if (extras_.containsKey("userName")) {
                this.userName = extras_.getString("userName");
            }
            if (extras_.containsKey("id")) {
                this.id = extras_.getString("id");
            }
            if (extras_.containsKey("mobile")) {
                this.mobile = extras_.getString("mobile");
            }
            if (extras_.containsKey("email")) {
                this.email = extras_.getString("email");
            }
            if (extras_.containsKey("isAdd")) {
                this.isAdd = extras_.getBoolean("isAdd");
            }
        }
    }

    /**
     * Re-reading extras makes a replacement intent update all six fields.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Launch helper whose setters map one to one onto the keys loadExtras reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ModifyMypassagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ModifyMypassagerActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ModifyMypassagerActivity_.class);
            this.supportFragment = supportFragment;
        }

        // Starts from the fragment the builder was made with, else from its context
        @Override
        public void startForResult(int requestCode) {
            // The support-fragment path passes no lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The overload that takes options needs SDK 16 or later.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                // A non-Activity context cannot get a result back, so requestCode is dropped here.
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * This list is what validateAndSubmit scans for duplicate mobiles, so callers should pass
         * it in both modes.
         */
        public IntentBuilder_ myPassagersBeans(ArrayList<FavoretecontactsBean> myPassagersBeans) {
            return super.extra("myPassagersBeans", myPassagersBeans);
        }

        public IntentBuilder_ userName(String userName) {
            return super.extra("userName", userName);
        }

        /**
         * Identifies the traveller sent in the modify request; in add mode it is left unset.
         */
        public IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

        public IntentBuilder_ mobile(String mobile) {
            return super.extra("mobile", mobile);
        }

        public IntentBuilder_ email(String email) {
            return super.extra("email", email);
        }

        /**
         * true opens the add screen; leaving it out opens the edit screen.
         */
        public IntentBuilder_ isAdd(boolean isAdd) {
            return super.extra("isAdd", isAdd);
        }
    }
}
