/*
 * Builds a PromotionsListItemView. The constructor registers the view with a notifier of its own.
 * build calls onFinishInflate, which inflates promotions_list_item once and fires that notifier.
 * onViewChanged then assigns the text fields, badge and image that bindPromotion writes to.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromotionsListItemView_
    extends PromotionsListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Marks the first inflation, so a later onFinishInflate call neither inflates nor binds again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PromotionsListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Creates a row and inflates it at once. The returned view can be bound directly.
     */
    public static PromotionsListItemView build(Context context) {
        PromotionsListItemView_ instance = new PromotionsListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.promotions_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps this view's notifier in as the current one for the registration, then restores the
        // earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The ids carry a promotion prefix that the fields lack: promotionDescText feeds descText
        // and promotionTitleText feeds titleText.
        descText = ((TextView) finder.findViewById(R.id.promotionDescText));
        titleText = ((TextView) finder.findViewById(R.id.promotionTitleText));
        badge = finder.findViewById(R.id.badge);
        promotionImage = ((ImageView) finder.findViewById(R.id.promotionImage));
    }

}
