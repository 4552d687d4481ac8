/*
 * Builds a ProductImageView. The constructor registers the view on its own notifier. build calls
 * onFinishInflate, which inflates the store_image layout into the view once and fires the
 * notifier. onViewChanged then assigns the image field that displayImage draws into.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductImageView_
    extends ProductImageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so repeat onFinishInflate calls do nothing but call the parent.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ProductImageView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Returns a view whose image field is already bound.
     */
    public static ProductImageView build(Context context) {
        ProductImageView_ instance = new ProductImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.store_image, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this view's notifier current while it registers, then restores the notifier that
        // was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looks up the image in the store_image layout. A missing id leaves the field null.
        image = ((ImageView) finder.findViewById(R.id.image));
    }

}
