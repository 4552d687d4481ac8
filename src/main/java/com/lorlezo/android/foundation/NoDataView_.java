/*
 * Companion subclass of NoDataView that inflates its layout and binds its views. Each constructor
 * registers the view with its own OnViewChangedNotifier. onFinishInflate inflates
 * no_data_view_layout into the view once, and the notifier then calls onViewChanged to look up the
 * two child views. The static build methods call onFinishInflate themselves because views created
 * in code never get that callback from XML inflation.
 */
package com.lorlezo.android.foundation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDataView_
        extends NoDataView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoDataView_(Context context) {
        super(context);
        init_();
    }

    public NoDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NoDataView build(Context context) {
        NoDataView_ instance = new NoDataView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from adding the children twice, while super.onFinishInflate
        // still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.no_data_view_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in so the registration lands on it, then restores the
        // previous global notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NoDataView build(Context context, AttributeSet attrs) {
        NoDataView_ instance = new NoDataView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataText = (TextView) hasViews.findViewById(R.id.noDataText);
        noDataImage = (ImageView) hasViews.findViewById(R.id.noDataImage);
    }

}
