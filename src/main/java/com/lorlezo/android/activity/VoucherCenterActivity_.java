/*
 * Subclass of VoucherCenterActivity that binds its header and two radio buttons from
 * activity_voucher_center, makes each button call its matching tab method, then runs initViews; it
 * also builds intents to start the activity. onCreate installs its own OnViewChangedNotifier while
 * init_ registers the activity, restores the old notifier after super.onCreate, then sets the
 * layout. Every setContentView overload reports the change, so onViewChanged runs. IntentBuilder_
 * can be made from either a Context or a support Fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherCenterActivity_
    extends VoucherCenterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs inside the swap, so the base class registers with EventBus before
        // any view is bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_voucher_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is inflated lets onViewChanged find the views by id.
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

    public static VoucherCenterActivity_.IntentBuilder_ intent(Context context) {
        return new VoucherCenterActivity_.IntentBuilder_(context);
    }

    public static VoucherCenterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VoucherCenterActivity_.IntentBuilder_(supportFragment);
    }
    /**
     * Alias that forwards to intent(Fragment).
     */
    public static IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        cardRechargeCheck = ((RadioButton) hasViews.findViewById(R.id.cardRechargeCheck));
        mobileRechargeCheck = ((RadioButton) hasViews.findViewById(R.id.mobileRechargeCheck));
        // A click on either radio button runs the same tab method that initViews uses to select
        // the card tab at start.
        if (cardRechargeCheck!= null) {
            cardRechargeCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VoucherCenterActivity_.this.cardRechargeCheck();
                }

            }
            );
        }
        if (mobileRechargeCheck!= null) {
            mobileRechargeCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VoucherCenterActivity_.this.mobileRechargeCheck();
                }

            }
            );
        }
        // initViews runs last, after the three fields it uses have been assigned.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VoucherCenterActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, VoucherCenterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is the context, and the fragment is kept so that a
            // result can come back to it.
            super(fragment.getActivity(), VoucherCenterActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A stored fragment wins. Otherwise an Activity context starts for a result with
            // lastOptions, and any other context falls back to startActivity with no result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
