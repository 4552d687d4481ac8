package com.lorlezo.android.foundation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates head_view_layout into HeadView, binds its view fields and attaches click
 * listeners. Construction registers this instance with its own OnViewChangedNotifier. The build
 * factories or the framework then call onFinishInflate, which inflates once and fires that
 * notifier. The notifier calls onViewChanged, which looks up each field by id and wires the back,
 * map and register clicks. The order matters: fields are null until onFinishInflate has run.
 */
public final class HeadView_ extends HeadView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, for example when build has already called
     * onFinishInflate and it is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_() {
        // Temporarily installs this instance's notifier as the current one so that
        // registerOnViewChangedListener attaches to it. It then restores the previous notifier so
        // any registration already in progress elsewhere is left undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public HeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HeadView_(Context context) {
        super(context);
        init_();
    }

    /**
     * For creating the view in code rather than from XML. Calling onFinishInflate here performs
     * the inflation and binding that the framework would otherwise trigger.
     */
    public static HeadView build(Context context, AttributeSet attrs) {
        HeadView_ instance = new HeadView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HeadView build(Context context) {
        HeadView_ instance = new HeadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this view as parent, then notifyViewChanged runs
            // onViewChanged on this instance to bind the new children.
            RelativeLayout.inflate(getContext(), R.layout.head_view_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every invocation, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    /**
     * findViewById returns null for any id not in the layout; fields are assigned regardless, and
     * listeners are attached only to non-null views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        map = hasViews.findViewById(R.id.map);
        message = hasViews.findViewById(R.id.message);
        setup = hasViews.findViewById(R.id.setup);
        tel = hasViews.findViewById(R.id.tel);
        register = hasViews.findViewById(R.id.register);
        logOut = hasViews.findViewById(R.id.logOut);
        back = hasViews.findViewById(R.id.back);
        close = hasViews.findViewById(R.id.close);
        rule = hasViews.findViewById(R.id.rule);
        integralForm = hasViews.findViewById(R.id.integralForm);
        surrounding = hasViews.findViewById(R.id.surrounding);
        cash = hasViews.findViewById(R.id.cash);
        add = hasViews.findViewById(R.id.add);
        chooseContact = hasViews.findViewById(R.id.chooseContact);
        addFen = hasViews.findViewById(R.id.addFen);
        allOrder = hasViews.findViewById(R.id.allOrder);
        onTheRoadCityButton = hasViews.findViewById(R.id.onTheRoadCityButton);
        searchList = hasViews.findViewById(R.id.searchList);
        scanBt = hasViews.findViewById(R.id.scanBt);
        resetting = hasViews.findViewById(R.id.resetting);
        recharge = hasViews.findViewById(R.id.recharge);
        {
            // Only back, map and register get listeners. Each delegates to the matching HeadView
            // method, so a subclass override of that method is what runs on click.
            View view = this.back;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HeadView_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = this.map;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HeadView_.this.map();
                    }

                }
                );
            }
        }
        {
            View view = this.register;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HeadView_.this.register();
                    }

                }
                );
            }
        }
    }

}
