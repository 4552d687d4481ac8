/*
 * Builds a WeekInfoListItemView from the week_info_list_item layout and fills its date, week and
 * price text fields. build inflates immediately, so the fields are ready once it returns. The
 * inflated flag keeps later onFinishInflate calls from adding the layout twice.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekInfoListItemView_ extends WeekInfoListItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public WeekInfoListItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static WeekInfoListItemView build(Context context) {
        WeekInfoListItemView_ instance = new WeekInfoListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.week_info_list_item, this);
            // The notification calls onViewChanged, which assigns the three fields from the
            // inflated children.
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Swaps in this view's notifier only for the registration, then restores the one that was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        weekView = ((TextView) hasViews.findViewById(R.id.week));
        priceView = ((TextView) hasViews.findViewById(R.id.price));
    }

}
