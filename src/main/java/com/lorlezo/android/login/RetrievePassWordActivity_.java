/*
 * Extends RetrievePassWordActivity with AndroidAnnotations wiring: it injects LoginState, binds
 * the phone, verification and two password fields plus the send and reset buttons, and builds
 * intents that start the activity from a context, a platform fragment or a support fragment.
 * onCreate puts its own OnViewChangedNotifier in place around init_ and the base onCreate, then
 * sets the layout. That fires onViewChanged, which fills the fields, attaches the click handlers
 * and ends with initRetrievePassWordActivity. startForResult launches through whichever source
 * built the intent, so the result goes back to that fragment or activity.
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
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RetrievePassWordActivity_
    extends RetrievePassWordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity on its own notifier. Restoring the previous
        // one afterwards leaves the static current-notifier state as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the view binding and
        // initRetrievePassWordActivity run after injection and the base onCreate.
        setContentView(R.layout.activity_retrieve_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so loginState is usable from the base onCreate onward.
        loginState = LoginState_.getInstance_(this);
    }

    /**
     * Generic delegation that exposes lookups through HasViews for onViewChanged.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies the listener, so swapping the layout repeats all field binding,
        // handler wiring and the init call.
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

    public static RetrievePassWordActivity_.IntentBuilder_ intent(Context context) {
        return new RetrievePassWordActivity_.IntentBuilder_(context);
    }

    public static RetrievePassWordActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RetrievePassWordActivity_.IntentBuilder_(fragment);
    }

    public static RetrievePassWordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RetrievePassWordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 onBackPressed is not dispatched by the framework, so a first,
        // non-repeated back key calls it here before normal key handling.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout give null, which the casts pass through, so any of these
        // fields may be null.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        verificationEditText = ((EditText) hasViews.findViewById(R.id.verificationEditText));
        sendButton = ((TextView) hasViews.findViewById(R.id.sendButton));
        secretEditText = ((EditText) hasViews.findViewById(R.id.secretEditText));
        cipherEditText = ((EditText) hasViews.findViewById(R.id.cipherEditText));
        {
            // The send button is looked up a second time to attach its handler. If the id is
            // missing, the field stays null and no handler is attached.
            View view = hasViews.findViewById(R.id.sendButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RetrievePassWordActivity_.this.sendButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.resetButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RetrievePassWordActivity_.this.resetButton();
                    }

                }
                );
            }
        }
        // Runs only after every field and handler above has been set.
        initRetrievePassWordActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RetrievePassWordActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these; when both are null the builder was made from
         * a plain context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RetrievePassWordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity from getActivity becomes the builder's context, so the
            // fragment should be attached when the builder is created.
            super(fragment.getActivity(), RetrievePassWordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RetrievePassWordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, and its call passes no options, so lastOptions
            // is ignored on that path. A platform fragment receives options only from API 16.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Without a fragment, an Activity context gets a real result through
                    // ActivityCompat. Any other context just starts the activity and drops
                    // requestCode.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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
