/*
 * Wires the row view to its layout. The constructor registers the view as a view-changed listener.
 * The first onFinishInflate call inflates the row layout into the view and notifies listeners, so
 * onViewChanged can look up the four TextViews by id. build and create return a ready instance by
 * calling onFinishInflate directly, and the alreadyInflated flag stops a second call from
 * inflating the layout again.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFensListItemView_ extends MyFensListItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public MyFensListItemView_(Context context) {
        super(context); 
        init();
    }

    public static MyFensListItemView build(Context context) {
        MyFensListItemView_ instance = new MyFensListItemView_(context);
        // A view constructed in code is not inflated from XML, so this call is what fills the
        // TextView fields; without it they stay null and binding fails.
        instance.onFinishInflate();
        return instance;
    }
    public static MyFensListItemView create(Context context) { return build(context); }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.my_fens_list_item, this);
            onViewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

	private void init() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	cardIdText = (TextView) hasViews.findViewById(R.id.cardIdText);
    	timeText = (TextView) hasViews.findViewById(R.id.timeText);
    	descText = (TextView) hasViews.findViewById(R.id.DescText);
    	fenText = (TextView) hasViews.findViewById(R.id.fenText);
    }

}
