/*
 * Builds a SortListItemView from the sort_list_item layout and fills its name and check-mark
 * fields from that layout. build constructs the row and calls onFinishInflate at once, so the
 * fields are set before bind is called. The inflated flag makes any later onFinishInflate call
 * skip inflation.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortListItemView_ extends SortListItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SortListItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static SortListItemView build(Context context) {
        SortListItemView_ instance = new SortListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.sort_list_item, this);
            // Notifying runs onViewChanged, which looks up the freshly inflated children.
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Temporarily makes this view's notifier the current one so the listener registers on it,
        // then restores the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.sortName));
        checkedView = hasViews.findViewById(R.id.checkedImage);
    }

}
