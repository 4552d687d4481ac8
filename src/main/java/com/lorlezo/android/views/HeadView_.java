/*
 * Concrete HeadView that inflates head_view_layout into itself. It looks up each child by id,
 * stores it in the parent's fields, and attaches click listeners that forward to the parent's
 * handlers. Construction registers this object as a listener on its own OnViewChangedNotifier.
 * onFinishInflate later inflates the layout once and fires that notifier, which runs
 * onViewChanged. There is no build() here, so the fields are filled only when the framework calls
 * onFinishInflate after inflating this view from XML, or when a caller invokes it explicitly.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadView_ extends HeadView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound twice if onFinishInflate runs more than once.
     */
    private boolean viewInflated = false;
    /**
     * Per-instance notifier; only this view is registered in it, so notifyViewChanged reaches only
     * this view's onViewChanged.
     */
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    public HeadView_(Context context) {
        super(context);
        initInjections();
    }

    public HeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    @Override
    public void onFinishInflate() {
        // On the first call only, inflate attaches the layout's children to this view, and the
        // notifier then triggers the id lookups in onViewChanged.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.head_view_layout, this);
            contextHolder.notifyViewChanged((HasViews) this);
        }
        // The super call runs on every invocation, whether or not inflation happened this time.
        super.onFinishInflate();
    }

    private void initInjections() {
        // Temporarily makes this view's notifier the current one so that the static register call
        // adds the listener to it, then restores the previous notifier so other views being set up
        // at the same time are unaffected.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(contextHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // An id missing from the layout yields null, and casting null is allowed, so a layout that
        // lacks some of these children still binds without error.
        this.rlTime = ((RelativeLayout) provider.findViewById(R.id.rlTime));
        this.onTheRoadCityButton = provider.findViewById(R.id.onTheRoadCityButton);
        // Several field names differ from their ids (back, search, defaul, scanBt, title), and
        // these lookups are the only place that links them.
        this.backButton = provider.findViewById(R.id.back);
        this.searchButton = provider.findViewById(R.id.search);
        this.allOrderButton = provider.findViewById(R.id.allOrder);
        this.closeButton = provider.findViewById(R.id.close);
        this.uploadSnsButton = provider.findViewById(R.id.uploadSns);
        this.logOutButton = provider.findViewById(R.id.logOut);
        this.registerButton = provider.findViewById(R.id.register);
        this.telButton = provider.findViewById(R.id.tel);
        this.defaultButton = provider.findViewById(R.id.defaul);
        this.scanButton = provider.findViewById(R.id.scanBt);
        this.addButton = provider.findViewById(R.id.add);
        this.resettingButton = provider.findViewById(R.id.resetting);
        this.rechargeButton = provider.findViewById(R.id.recharge);
        this.addFenButton = provider.findViewById(R.id.addFen);
        this.searchList = provider.findViewById(R.id.searchList);
        this.chooseContactButton = provider.findViewById(R.id.chooseContact);
        this.newSnsButton = provider.findViewById(R.id.newSns);
        this.tel2Button = provider.findViewById(R.id.tel2);
        this.ruleButton = provider.findViewById(R.id.rule);
        this.messageButton = provider.findViewById(R.id.message);
        this.setupButton = provider.findViewById(R.id.setup);
        this.cashButton = provider.findViewById(R.id.cash);
        this.surroundingButton = provider.findViewById(R.id.surrounding);
        this.searchResult = ((EditText) provider.findViewById(R.id.searchResult));
        this.titleText = ((TextView) provider.findViewById(R.id.title));
        this.integralFormButton = provider.findViewById(R.id.integralForm);
        this.mapButton = provider.findViewById(R.id.map);
        this.shareButton = provider.findViewById(R.id.share);
        // Only seven views get click listeners, each guarded by a null check; the other bound
        // views get no listener here.
        if (this.tel2Button != null) {
            this.tel2Button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.onTel2Click();
                }
            });
        }
        if (this.newSnsButton != null) {
            this.newSnsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.openCreateSns();
                }
            });
        }
        if (this.scanButton != null) {
            this.scanButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.startCapture();
                }
            });
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The back view closes the host activity through finishActivity.
                    HeadView_.this.finishActivity();
                }
            });
        }
        if (this.mapButton != null) {
            this.mapButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.openMapList();
                }
            });
        }
        if (this.telButton != null) {
            this.telButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.onTelClick();
                }
            });
        }
        if (this.registerButton != null) {
            this.registerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeadView_.this.openRegister();
                }
            });
        }
    }
}
