/*
 * Adds view binding, singleton injection and intent building to the coupon banner dialog activity.
 * onCreate fetches the BasicInfo_ singleton, runs the parent's onCreate, then sets
 * activity_bill_banner_dialog as content. Every setContentView overload notifies onViewChanged,
 * which binds the indicator, banner and button views, wires the button and close clicks, and
 * finally calls initCouponAppletDialog. The view fields are therefore still null while the
 * parent's onCreate runs.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.banner.IndicatorView;
import com.lorlezo.android.config.BasicInfo_;
import com.youth.banner.Banner;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponAppletDialog_
    extends CouponAppletDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current. So this activity's notifier
        // is current only around init_ and the parent's onCreate, and then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the restore. The overridden setContentView notifies through this instance's
        // own notifier field, so onViewChanged still fires.
        setContentView(R.layout.activity_bill_banner_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        basicInfo = BasicInfo_.getInstance_(this);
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

    public static CouponAppletDialog_.IntentBuilder_ intent(Context context) {
        return new CouponAppletDialog_.IntentBuilder_(context);
    }

    public static CouponAppletDialog_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CouponAppletDialog_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not call onBackPressed on its own, so here a first,
        // non-repeated back press is routed there. The key is still passed to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        indicatorView = ((IndicatorView) hasViews.findViewById(R.id.indicatorView));
        banner = ((Banner) hasViews.findViewById(R.id.banner));
        button = ((TextView) hasViews.findViewById(R.id.button));
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CouponAppletDialog_.this.button();
                }

            }
            );
        }
        {
            // The close view is only wired to a click handler, not kept in a field.
            View view = hasViews.findViewById(R.id.close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CouponAppletDialog_.this.close();
                    }

                }
                );
            }
        }
        initCouponAppletDialog();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CouponAppletDialog_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CouponAppletDialog_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Needs an attached fragment, since getActivity() supplies the context.
            super(fragment.getActivity(), CouponAppletDialog_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment starts the activity itself, so the result comes back to it. Otherwise an
            // Activity context starts it for a result. A plain context can only start it without a
            // result, and passes launch options only on JELLY_BEAN and later, where that overload
            // exists.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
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

}
