/*
 * Inflates ticket_list_item into the row and fills the @ViewById fields of TicketListItemView. The
 * constructor registers the row as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and has the notifier call onViewChanged to look
 * up each view by id. Create rows through build so the views exist before bind runs.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketListItemView_ extends TicketListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public TicketListItemView_(Context context) {
        super(context);
        init_();
    }

    public static TicketListItemView build(Context context) {
        TicketListItemView_ instance = new TicketListItemView_(context);
        // Called here because a row created in code is never inflated from XML, so the framework
        // would not call it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ticket_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the views have been found.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's notifier current just for the registration, then puts the previous
        // notifier back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if its id is missing from the layout.
        moneyLayout = (RelativeLayout) hasViews.findViewById(R.id.moneyLayout);
        moneyText = (TextView) hasViews.findViewById(R.id.moneyText);
        discountLayout = (RelativeLayout) hasViews.findViewById(R.id.discountLayout);
        discountText = (TextView) hasViews.findViewById(R.id.discountText);
        tipText = (TextView) hasViews.findViewById(R.id.tipText);
        worth = (TextView) hasViews.findViewById(R.id.worth);
        count = (TextView) hasViews.findViewById(R.id.count);
    }

}
