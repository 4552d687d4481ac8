/*
 * Subclass of the row view that inflates its layout, finds the child views and attaches the share
 * click. `build` makes the constructor register this view for view-change callbacks, and then
 * calls `onFinishInflate`, which inflates the layout and triggers `onViewChanged`.
 */
package com.lorlezo.android.find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindListItemView_ extends FindListItemView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindListItemView_(Context context) {
        super(context);
        init_();
    }

    public static FindListItemView build(Context context) {
        FindListItemView_ instance = new FindListItemView_(context);
        // Inflation happens through this call because the constructor alone does not inflate the
        // layout.
        instance.onFinishInflate();
        return instance;
    }

    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated only once, even if `onFinishInflate` is called
        // both by `build` and by the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.find_list_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Points the shared notifier at this view's own notifier only long enough to register,
        // then restores the previous one so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.findViewById(R.id.imageView);
        title = (TextView) hasViews.findViewById(R.id.title);
        read = (TextView) hasViews.findViewById(R.id.read);
        praise = (TextView) hasViews.findViewById(R.id.praise);
        share = (TextView) hasViews.findViewById(R.id.share);
        // A click listener is attached only if the layout contains a share view.
        if (share != null) {
            share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

}
