/*
 * Builds a ReChargeMoneyListItemView. The constructor registers the view with its own notifier.
 * build calls onFinishInflate, which inflates recharge_money_list_item once and fires the
 * notifier. onViewChanged then assigns moneyText and checkedImage, and bindMoney needs both before
 * it is called.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReChargeMoneyListItemView_
    extends ReChargeMoneyListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so repeat calls neither inflate nor bind again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ReChargeMoneyListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Creates the row and inflates it immediately, so the returned view can be bound.
     */
    public static ReChargeMoneyListItemView build(Context context) {
        ReChargeMoneyListItemView_ instance = new ReChargeMoneyListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recharge_money_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this view's notifier current while registering, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // checkedImage stays a plain View because it is only shown or hidden.
        checkedImage = finder.findViewById(R.id.checkedImage);
        moneyText = ((TextView) finder.findViewById(R.id.moneyText));
    }

}
