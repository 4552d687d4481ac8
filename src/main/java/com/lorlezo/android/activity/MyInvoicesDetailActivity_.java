/*
 * Wraps MyInvoicesDetailActivity with AndroidAnnotations plumbing that fills the parent's fields
 * before the screen is built and after the layout is set. onCreate first reads the "invoiceId"
 * extra and runs the parent's onCreate under this instance's notifier. It then sets the layout,
 * and every setContentView overload fires onViewChanged. That callback looks the views up into
 * inherited fields and then calls initView. IntentBuilder_ builds the launch intent carrying the
 * invoice id and chooses how to start a result-returning launch from whatever created it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInvoicesDetailActivity_ extends MyInvoicesDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per activity instance; each setContentView overload fires it, so onViewChanged
     * rebinds the view fields whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one. The static registration in initInjection therefore lands here, and the previous
        // notifier is restored once the parent's onCreate has run.
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // The layout is set last, after the extras are read and the parent's onCreate has
        // finished, so onViewChanged and initView see both the invoice id and a real view
        // hierarchy.
        setContentView(R.layout.activity_invoice_detail);
    }
    
    
    private void initInjection(Bundle savedInstanceState)
    {
        // This must run before any setContentView call; otherwise notifyViewChanged would have no
        // listener and the view fields would stay null.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
        // Extras are read before super.onCreate so invoiceId is already set when the parent's own
        // onCreate code runs.
        injectExtras_();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so findViewById in onViewChanged
        // searches the new hierarchy.
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    public static MyInvoicesDetailActivity_.IntentBuilder_ intentBuilder(
        Context context)
    {
        return new MyInvoicesDetailActivity_.IntentBuilder_(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only below Eclair, where the first press (repeat count
        // 0) is routed to onBackPressed. Every key, including that one, still falls through to
        // super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((SdkVersionHelper.getSdkInt()) < (Build.VERSION_CODES.ECLAIR)) {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, and each cast must match the
        // widget type declared in the layout.
        recipientMobileText = (TextView) hasViews.findViewById( R.id.phone);
        headView = (HeadView) hasViews.findViewById( R.id.headView);
        recipientNameText = (TextView) hasViews.findViewById( R.id.name);
        recipientAddressText =(TextView) hasViews.findViewById( R.id.address);
        postWayText = (TextView) hasViews.findViewById( R.id.express);
        rechargeOrderNoText = (TextView) hasViews.findViewById( R.id.orderNo);
        memberCardNoText = (TextView) hasViews.findViewById( R.id.cardNo);
        invoiceTitleText = (TextView) hasViews.findViewById( R.id.title);
        invoiceTypeText = (TextView) hasViews.findViewById( R.id.invoiceType);
        applyDateText = (TextView) hasViews.findViewById( R.id.time);
        noDataView = (NoDataView) hasViews.findViewById( R.id.dataView);
        processStatusText =(TextView) hasViews.findViewById( R.id.type);
        invoiceAmountText =(TextView) hasViews.findViewById( R.id.money);
        electronicLayout = (LinearLayout) hasViews.findViewById( R.id.llAddress);
        expressNumberText =(TextView) hasViews.findViewById( R.id.expressNo);
        
        // initView runs only after all fifteen fields are assigned, because it reads them.
        initView();
    }
    
    
    private void injectExtras_() {
        // If there are no extras or the key is absent, invoiceId keeps its current value, which is
        // null on a first launch.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("invoiceId")) {
                this.invoiceId= bundle_.getString("invoiceId");
            }
        }
    }
    
    @Override
    public void setIntent(Intent intent) {
        // Re-reading the extras keeps invoiceId in step with a replacement intent; the views are
        // not rebound here.
        super.setIntent(intent);
        injectExtras_();
    }
    
    
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyInvoicesDetailActivity_.IntentBuilder_>
    {
        /**
         * At most one of these two fields is set, depending on which constructor built the
         * builder; both stay null for the Context constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        
        public IntentBuilder_(Context context) {
            super(context, MyInvoicesDetailActivity_.class);
        }
        
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyInvoicesDetailActivity_.class);
            this.fragment = fragment;
        }
        
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInvoicesDetailActivity_.class);
            this.supportFragment = fragment;
        }
        
        @Override
        public void startForResult(int requestCode) {
            // The launch path is chosen in a fixed order: support fragment, then platform
            // fragment, then Activity, and otherwise a plain startActivity. For example, a builder
            // made from an application Context ignores requestCode and receives no result. The
            // support-fragment branch drops lastOptions, and the options overloads are used only
            // on Jelly Bean or later.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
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
        
        public MyInvoicesDetailActivity_.IntentBuilder_ setInvoiceId(String invoiceId) {
            // The key "invoiceId" must match the one injectExtras_ reads; changing only one side
            // silently leaves invoiceId null.
            return super.extra("invoiceId", invoiceId);
        }
        
    }
}
