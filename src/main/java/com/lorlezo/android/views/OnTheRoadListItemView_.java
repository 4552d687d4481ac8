/*
 * Builds an OnTheRoadListItemView and wires its children. Either constructor registers the view on
 * a notifier of its own. build creates an instance and calls onFinishInflate. The framework calls
 * onFinishInflate itself for XML inflation. That first call inflates on_the_road_list_item into
 * this view and fires the notifier, whose onViewChanged assigns descText, titleText and itemImage
 * for bindFavourable to use.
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

public final class OnTheRoadListItemView_
    extends OnTheRoadListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Records that the layout was inflated, so later onFinishInflate calls skip it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public OnTheRoadListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public OnTheRoadListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Creates and inflates a row from code. The returned view can be bound at once.
     */
    public static OnTheRoadListItemView build(Context context) {
        OnTheRoadListItemView_ instance = new OnTheRoadListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.on_the_road_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, whether or not this one inflated.
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Installs this view's notifier as the static current one so the listener registers on it,
        // then restores the earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup searches the freshly inflated layout. A missing id leaves that field null.
        descText = ((TextView) finder.findViewById(R.id.descText));
        titleText = ((TextView) finder.findViewById(R.id.titleText));
        itemImage = ((ImageView) finder.findViewById(R.id.itemImage));
    }

}
