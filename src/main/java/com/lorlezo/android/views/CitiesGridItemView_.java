/*
 * Gives CitiesGridItemView its content. Construction registers the view with its own notifier.
 * build then calls onFinishInflate, which inflates cities_grid_item once and fires that notifier.
 * Its callback, onViewChanged, stores the cityName child that showCity writes to.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CitiesGridItemView_ extends CitiesGridItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CitiesGridItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view ready for showCity, because onFinishInflate has already inflated the layout
     * and bound cityName.
     */
    public static CitiesGridItemView build(Context context) {
        CitiesGridItemView_ instance = new CitiesGridItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier swap limits the registration to this view's own notifier and
        // restores the shared one afterwards.
        OnViewChangedNotifier onViewChangedNotifier_previousValue = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previousValue);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding a second copy of the layout and
        // firing the binding again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cities_grid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cityName = ((TextView) hasViews.findViewById(R.id.cityName));
    }
}
