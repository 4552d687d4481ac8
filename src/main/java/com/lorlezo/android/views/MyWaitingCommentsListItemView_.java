/*
 * Builds a ready-to-use MyWaitingCommentsListItemView. The constructor registers the view as a
 * listener on its own notifier. build then calls onFinishInflate, which inflates
 * my_waiting_comments_list_item into the view once and fires that notifier. The notifier's
 * callback, onViewChanged, looks up timeText and hotelNameText, so the bind methods of the parent
 * class work only after this sequence.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWaitingCommentsListItemView_
    extends MyWaitingCommentsListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate, so a second call from build or from the framework
     * neither re-inflates nor re-binds.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyWaitingCommentsListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Use this rather than the bare constructor. Without the onFinishInflate call the child fields
     * stay null.
     */
    public static MyWaitingCommentsListItemView build(Context context) {
        MyWaitingCommentsListItemView_ instance = new MyWaitingCommentsListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.my_waiting_comments_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, whether or not this one inflated.
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Puts this view's notifier in place as the static current one so the registration lands
        // on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both lookups search the layout that was just inflated. A missing id leaves the field
        // null.
        timeText = ((TextView) finder.findViewById(R.id.timeText));
        hotelNameText = ((TextView) finder.findViewById(R.id.hotelNameText));
    }

}
