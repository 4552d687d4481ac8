/*
 * Builds a PayWayListItemView. The constructor registers the view on its own notifier. build calls
 * onFinishInflate, which inflates pay_way_list_item once and fires the notifier. onViewChanged
 * then assigns timeText, nameText and checkedImage, and bindPayWay relies on those fields.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayWayListItemView_
    extends PayWayListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PayWayListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Use this rather than the constructor alone. It inflates the layout and binds the fields
     * before returning.
     */
    public static PayWayListItemView build(Context context) {
        PayWayListItemView_ instance = new PayWayListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.pay_way_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Temporarily makes this view's notifier the current one so the registration targets it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The ids differ from the field names: payWayTime feeds timeText and payWayName feeds
        // nameText.
        timeText = ((TextView) finder.findViewById(R.id.payWayTime));
        nameText = ((TextView) finder.findViewById(R.id.payWayName));
        // Kept as a plain View because it is only shown or hidden.
        checkedImage = finder.findViewById(R.id.checkedImage);
    }

}
