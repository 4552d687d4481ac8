/*
 * Concrete activity that wires PodHotelVerifyPeopleCardActivity through the AndroidAnnotations
 * view-notifier API. Extras are loaded before the base onCreate, and the layout is set afterwards.
 * Setting the layout fires onViewChanged, which binds the people-number field and header, routes
 * the sure and tel clicks to onSureClick and onTelClick, and then calls setupViews. IntentBuilder_
 * puts a ConfirOrderBean under "orderBean", and loadExtras reads it back into orderBean.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.views.HeadView;

public final class PodHotelVerifyPeopleCardActivity_
    extends PodHotelVerifyPeopleCardActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector current so injectState registers this activity with it. The previous
        // notifier is restored after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInject = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before the base onCreate, so orderBean is already set when the parent's onCreate
        // runs.
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInject);
        // Set after the notifier swap; its override triggers onViewChanged, which binds the views.
        setContentView(R.layout.pod_hotel_vefity_people_card_layout);
    }

    private void injectState(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the views are bound again and setupViews reruns after any
        // content change.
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
        // Below SDK 5 a first back press calls onBackPressed directly; in all cases the base
        // result is returned.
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
        // Both views are assigned straight from the lookup. Click listeners below are attached
        // only when their view is found.
        peopleNumberEditText = ((EditText) hasViews.findViewById(R.id.userPeopleNumberEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            View view = hasViews.findViewById(R.id.sureButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Forwards the sure button to the base class's onSureClick.
                        PodHotelVerifyPeopleCardActivity_.this.onSureClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Forwards the tel view's click to onTelClick.
                        PodHotelVerifyPeopleCardActivity_.this.onTelClick();
                    }

                }
                );
            }
        }
        // Called last, so the fields assigned above are set when setupViews runs.
        setupViews();
    }

    private void loadExtras() {
        // If the intent has no extras or no "orderBean" key, orderBean keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderBean")) {
                // Read with getSerializable and cast, so the extra must hold a ConfirOrderBean;
                // IntentBuilder_.orderBean stores it that way.
                orderBean = ((ConfirOrderBean) extras_.getSerializable("orderBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent's order replaces the current one when the key is
        // present.
        loadExtras();
    }

    /**
     * Builds this activity's intent from a Context, a framework Fragment or a support Fragment,
     * and launches through whichever one was given.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelVerifyPeopleCardActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelVerifyPeopleCardActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelVerifyPeopleCardActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch priority is the support fragment, then the framework fragment, then the
            // context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // lastOptions is passed only from JELLY_BEAN on, where the overload with an
                    // options Bundle exists.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity context can deliver a result; otherwise the intent is
                    // started plainly and requestCode goes unused.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public PodHotelVerifyPeopleCardActivity_.IntentBuilder_ orderBean(ConfirOrderBean orderBean) {
            // Stored under the same "orderBean" key that loadExtras reads.
            return super.extra("orderBean", orderBean);
        }

    }

}
