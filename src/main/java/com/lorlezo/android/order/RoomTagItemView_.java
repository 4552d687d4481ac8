/*
 * Concrete RoomTagItemView that inflates the room tag layout into itself. The constructor
 * registers this view on its own notifier; the first onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged to look up numText and tagText by id.
 */
package com.lorlezo.android.order;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoomTagItemView_
    extends RoomTagItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RoomTagItemView_(Context context) {
        super(context);
        init_();
    }

    public static RoomTagItemView build(Context context) {
        RoomTagItemView_ instance = new RoomTagItemView_(context);
        // A view constructed in code gets no inflation callback, so build makes this call; without
        // it bind would find both text fields null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated call from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layou_room_tag_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier so the static register call attaches the listener to
        // it, then restores the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        numText = ((TextView) hasViews.findViewById(R.id.numText));
        tagText = ((TextView) hasViews.findViewById(R.id.tagText));
    }

}
