/*
 * Fills a NoDataView with no_data_view_layout and binds noDataText and noDataImage to it. Each
 * constructor registers the view on its own notifier. onFinishInflate then inflates the layout
 * once and fires that notifier, which runs onViewChanged. The framework calls onFinishInflate
 * after XML inflation. There is no build method, so an instance made in code needs onFinishInflate
 * called before its setters work.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDataView_
    extends NoDataView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so repeat calls skip inflating and binding again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Used when the view comes from XML. The framework later calls onFinishInflate, which does the
     * inflation.
     */
    public NoDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public NoDataView_(Context context) {
        super(context);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.no_data_view_layout, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this view's notifier as the current one while registering, then puts the
        // earlier notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looked up in the layout just inflated. A missing id leaves the field null and makes the
        // matching setter throw.
        noDataText = ((TextView) finder.findViewById(R.id.noDataText));
        noDataImage = ((ImageView) finder.findViewById(R.id.noDataImage));
    }

}
