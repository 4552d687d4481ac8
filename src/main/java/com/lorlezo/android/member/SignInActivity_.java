/*
 * Extends SignInActivity with AndroidAnnotations wiring: it injects a SignInListAdapter and
 * LoginState, binds the background and card images, the grid, the points and streak texts and the
 * sign button, and routes the sign, points and back clicks to the base methods. onCreate installs
 * its own OnViewChangedNotifier around init_ and the base onCreate, then sets the layout. That
 * fires onViewChanged, which fills the fields, attaches the handlers and finally calls
 * initSignInActivity. IntentBuilder_ starts the activity from a context, a platform fragment or a
 * support fragment, and sends any result back to whichever of them built the intent.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.login.LoginState_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignInActivity_
    extends SignInActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; only listeners registered while it is current get this activity's
     * view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach this activity to its own
        // notifier. The earlier notifier is put back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and initSignInActivity
        // runs only after injection and the base onCreate.
        setContentView(R.layout.activity_sign_in);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // SignInListAdapter_.getInstance_ builds a new adapter on every call, so each activity
        // instance gets its own adapter bound to this context.
        signInListAdapter = SignInListAdapter_.getInstance_(this);
        // Both beans are injected before super.onCreate, so the base onCreate can already use
        // them.
        loginState = LoginState_.getInstance_(this);
    }

    /**
     * Plain delegation that makes this activity usable as the HasViews searched in onViewChanged.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies the listener, so a replaced layout repeats the binding, the
        // handler wiring and initSignInActivity.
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

    public static SignInActivity_.IntentBuilder_ intent(Context context) {
        return new SignInActivity_.IntentBuilder_(context);
    }

    public static SignInActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SignInActivity_.IntentBuilder_(fragment);
    }

    public static SignInActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignInActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed, so a first, non-repeated
        // back key calls it here and then continues to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null, which the casts pass through, so any of these fields can be null.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        background = ((ImageView) hasViews.findViewById(R.id.background));
        cardLayout = ((ImageView) hasViews.findViewById(R.id.cardLayout));
        gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        integralText = ((TextView) hasViews.findViewById(R.id.integralText));
        seriesText = ((TextView) hasViews.findViewById(R.id.seriesText));
        signButton = ((TextView) hasViews.findViewById(R.id.signButton));
        {
            // The sign button is looked up again to attach its handler; the points and back
            // buttons below get handlers only and are kept in no field.
            View view = hasViews.findViewById(R.id.signButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SignInActivity_.this.signButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.integralButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SignInActivity_.this.integralButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SignInActivity_.this.back();
                    }

                }
                );
            }
        }
        // Runs after all fields and handlers above are set.
        initSignInActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignInActivity_.IntentBuilder_>
    {

        /**
         * At most one is set, by the fragment constructor used; both null means a context builder.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignInActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity from getActivity is used as the context, so the
            // fragment should be attached at this point.
            super(fragment.getActivity(), SignInActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignInActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first and is given no options, so lastOptions is
            // dropped on that path. A platform fragment gets options only from API 16. Otherwise
            // an Activity context receives the result, while any other context simply starts the
            // activity and ignores requestCode.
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
