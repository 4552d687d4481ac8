/*
 * Inflates R.layout.area_listitem_view into the row, then assigns the parent's cityNameText and
 * checkedImage by id. The constructor registers this view on its own notifier, and onFinishInflate
 * fires it once after inflating, which calls onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AreasListItemView_
    extends AreasListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AreasListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The factory here is named build, not create. It runs onFinishInflate so both child fields
     * are set before bindData.
     */
    public static AreasListItemView build(Context context) {
        AreasListItemView_ instance_ = new AreasListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps inflation and lookup to a single run even if onFinishInflate is called
        // more than once.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.area_listitem_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the static registration reaches
        // it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cityNameText = (TextView) hasViews.findViewById(R.id.cityName);
        checkedImage = hasViews.findViewById(R.id.checkedImage);
    }

}
