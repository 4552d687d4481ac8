/*
 * Builds a commodity list row in code instead of from XML. The constructor registers the view on
 * its own notifier. build then calls onFinishInflate, which inflates layout_commodity_list_item
 * into the view and fires that notifier. onViewChanged then binds image, title, price and amount
 * and sends clicks on image, title, minus and add to the inherited methods of the same names.
 */
package com.lorlezo.android.commodity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorlezo.android.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommodityListItemView_ extends CommodityListItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Stops the layout from being inflated twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    public CommodityListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this instead of the bare constructor: a view made in code never gets onFinishInflate
     * from an inflater, so it would have no children, fields or click handlers.
     */
    public static CommodityListItemView build(Context context) {
        CommodityListItemView_ instance = new CommodityListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_commodity_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call targets whichever notifier is current. It is swapped to this
        // view's notifier for that one call and then restored, so registrations of other views
        // stay separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.findViewById(R.id.image));
        title = ((TextView) hasViews.findViewById(R.id.title));
        price = ((TextView) hasViews.findViewById(R.id.price));
        amount = ((TextView) hasViews.findViewById(R.id.amount));
        {
            View view = hasViews.findViewById(R.id.image);
            // A layout that lacks one of these ids gets no handler for it instead of failing.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityListItemView_.this.image();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.title);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityListItemView_.this.title();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.minus);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityListItemView_.this.minus();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.add);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityListItemView_.this.add();
                    }
                });
            }
        }
    }

}
