/*
 * Inflates web_payway_list_item into the row and assigns checkedImage and payWayName from it. The
 * constructor registers the row as listener on its private notifier, and onFinishInflate inflates
 * the layout and then fires that notifier. Nothing in this class calls onFinishInflate itself, so
 * until layout inflation or the caller invokes it, both fields stay null.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebPayWayListItemView_
    extends WebPayWayListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WebPayWayListItemView_(Context context) {
        super(context);
        registerCallbacks();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls skip straight to the superclass
        // method.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.web_payway_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void registerCallbacks() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The check mark is looked up as a plain View, so any view type with that id works.
        checkedImage = hasViews.findViewById(R.id.checkedImage);
        payWayName = ((TextView) hasViews.findViewById(R.id.payWayName));
    }

}
