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

public final class HeadView_ extends HeadView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_() {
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
            RelativeLayout.inflate(getContext(), R.layout.head_view_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        map = hasViews.internalFindViewById(R.id.map);
        message = hasViews.internalFindViewById(R.id.message);
        setup = hasViews.internalFindViewById(R.id.setup);
        tel = hasViews.internalFindViewById(R.id.tel);
        register = hasViews.internalFindViewById(R.id.register);
        logOut = hasViews.internalFindViewById(R.id.logOut);
        back = hasViews.internalFindViewById(R.id.back);
        close = hasViews.internalFindViewById(R.id.close);
        rule = hasViews.internalFindViewById(R.id.rule);
        integralForm = hasViews.internalFindViewById(R.id.integralForm);
        surrounding = hasViews.internalFindViewById(R.id.surrounding);
        cash = hasViews.internalFindViewById(R.id.cash);
        add = hasViews.internalFindViewById(R.id.add);
        chooseContact = hasViews.internalFindViewById(R.id.chooseContact);
        addFen = hasViews.internalFindViewById(R.id.addFen);
        allOrder = hasViews.internalFindViewById(R.id.allOrder);
        onTheRoadCityButton = hasViews.internalFindViewById(R.id.onTheRoadCityButton);
        searchList = hasViews.internalFindViewById(R.id.searchList);
        scanBt = hasViews.internalFindViewById(R.id.scanBt);
        resetting = hasViews.internalFindViewById(R.id.resetting);
        recharge = hasViews.internalFindViewById(R.id.recharge);
        {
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
