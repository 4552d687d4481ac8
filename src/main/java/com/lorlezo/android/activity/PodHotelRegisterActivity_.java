/*
 * Subclass that wires up the registration screen: it supplies services, binds every view field,
 * attaches click handlers and then calls initActivity. onCreate installs its own view-change
 * notifier around init_ and super.onCreate, restores the previous notifier, and only then sets the
 * layout. Each setContentView variant notifies the listener registered in init_, and that
 * listener's onViewChanged does the binding. The nested builder makes intents for this activity
 * from a context or either kind of fragment and starts it for a result from the matching caller.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelRegisterActivity_
    extends PodHotelRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and is told by each setContentView that views now
     * exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The fields set in init_ exist before the layout is set, so onViewChanged and initActivity
     * can use loginState and inputMethodManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current ensures the registration in init_ lands on it. Restoring
        // the previous notifier afterwards keeps other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.pod_hotel_register_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Assigned before super.onCreate, so they are present for any code it runs.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loginState = LoginStateNew_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is in place, so findViewById in onViewChanged sees the new
        // views. The other two variants do the same.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static PodHotelRegisterActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelRegisterActivity_.IntentBuilder_(context);
    }

    public static PodHotelRegisterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PodHotelRegisterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first, non-repeated back press calls onBackPressed directly. The event is
        // then passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before the listeners and initActivity. A view missing from the layout
        // leaves its field null and gets no listener.
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        vouchCodeEditText = ((EditText) hasViews.findViewById(R.id.vouchCodeEditText));
        secondPasswordEditText = ((EditText) hasViews.findViewById(R.id.secondPassWordEditText));
        passWordEditText = ((EditText) hasViews.findViewById(R.id.passWordEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        verificationImage = ((ImageView) hasViews.findViewById(R.id.verificationImage));
        agreeImage = ((ImageView) hasViews.findViewById(R.id.agreeImage));
        getVerifyButton = ((TextView) hasViews.findViewById(R.id.getVerifyButton));
        verifyCodeEditText = ((EditText) hasViews.findViewById(R.id.verifyCodeEditText));
        View view_registerButton = hasViews.findViewById(R.id.registerButton);
        if (view_registerButton!= null) {
            view_registerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelRegisterActivity_.this.onSubmitClicked();
                }

            }
            );
        }
        // A tap on the code image reloads it through onSendCodeClicked, while the SMS button's
        // same-named method sends the text code.
        if (verificationImage!= null) {
            verificationImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelRegisterActivity_.this.onSendCodeClicked();
                }

            }
            );
        }
        View view_registerAgreementButton = hasViews.findViewById(R.id.registerAgreementButton);
        if (view_registerAgreementButton!= null) {
            view_registerAgreementButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelRegisterActivity_.this.openAgreement();
                }

            }
            );
        }
        if (agreeImage!= null) {
            agreeImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelRegisterActivity_.this.toggleAgreement();
                }

            }
            );
        }
        if (getVerifyButton!= null) {
            getVerifyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelRegisterActivity_.this.getVerifyButton();
                }

            }
            );
        }
        // Runs last, so its visibility changes and network requests act on bound views.
        initActivity();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PodHotelRegisterActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelRegisterActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelRegisterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelRegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment (passing options only from
         * Jelly Bean on), then an Activity context through ActivityCompat. A plain Context cannot
         * receive a result, so it only starts the activity and requestCode is not used.
         */
        @Override
        public void startForResult(int requestCode) {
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

    }

}
