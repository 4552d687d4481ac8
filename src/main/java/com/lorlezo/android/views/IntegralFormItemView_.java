/*
 * Subclass that inflates the card row layout into the base view and assigns title and integral.
 * The constructor registers this instance through init_ under its own notifier and then restores
 * the previous one. build() calls onFinishInflate, which inflates the layout once and fires
 * onViewChanged to look up both text views. Rows should come from build, because bindCard needs
 * those fields.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralFormItemView_ extends IntegralFormItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralFormItemView_(Context context)
    {
        super(context);
        init_();
    }

    public static IntegralFormItemView build(Context context)
    {
        IntegralFormItemView_ integralformitemview_ = new IntegralFormItemView_(context);
        integralformitemview_.onFinishInflate();
        return integralformitemview_;
    }

    @Override
    public void onFinishInflate()
    {
        // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.integral_form_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        title = (TextView)hasViews.findViewById(R.id.title);
        integral = (TextView)hasViews.findViewById(R.id.integral);
    }
}
