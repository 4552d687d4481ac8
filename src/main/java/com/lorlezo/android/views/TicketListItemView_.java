/*
 * Builds a TicketListItemView from the ticket_list_item layout and fills its four text fields. The
 * static build method inflates at once so bindVouchers or bindPriceList can be called right away.
 * The inflated flag stops a second inflation when the framework calls onFinishInflate again.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketListItemView_ extends TicketListItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TicketListItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TicketListItemView build(Context context) {
        TicketListItemView_ instance = new TicketListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.ticket_list_item, this);
            // Triggers onViewChanged to fill the fields from the new layout.
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Registers this view on its own notifier by swapping it in as the current one, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyView = ((TextView) hasViews.findViewById(R.id.money));
        worthView = ((TextView) hasViews.findViewById(R.id.worth));
        tipView = ((TextView) hasViews.findViewById(R.id.tipText));
        countView = ((TextView) hasViews.findViewById(R.id.count));
    }

}
