/*
 * Subclass of CityListItemView that inflates cities_list_item into itself and binds cityName.
 * Construction registers the view with a private notifier. build() then calls onFinishInflate,
 * which inflates only on the first call and notifies, so that onViewChanged sets cityName.
 */
package com.lorlezo.android.cityList;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityListItemView_
    extends CityListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate, which would add the layout's children again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CityListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * CityListAdapter calls this for new city rows; the plain constructor would leave cityName
     * null.
     */
    public static CityListItemView build(Context context) {
        CityListItemView_ instance = new CityListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.cities_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Restores the previously current notifier after registering, so only this view's notifier
        // holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public void onViewChanged(HasViews hasViews) {
        cityName = ((TextView) hasViews.findViewById(R.id.cityName));
    }

}
