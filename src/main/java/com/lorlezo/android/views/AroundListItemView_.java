/*
 * Inflates R.layout.around_list_item into the row and assigns the parent's nameText and
 * distanceText by id. The constructor registers this view on its own notifier. onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged to do the lookups.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AroundListItemView_
    extends AroundListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AroundListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Building in code needs this factory, since only onFinishInflate inflates the layout and
     * assigns the two fields.
     */
    public static AroundListItemView create(Context context) {
        AroundListItemView_ instance_ = new AroundListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate call from inflating the layout a second time.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.around_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier for the static registration only, then restores the
        // previous one for other code.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameText = (TextView) hasViews.findViewById(R.id.infoName);
        distanceText = (TextView) hasViews.findViewById(R.id.distance);
    }

}
