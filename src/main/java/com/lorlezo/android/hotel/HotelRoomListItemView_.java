package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelRoomListItemView_
        extends HotelRoomListItemView
        implements HasViews,
        OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelRoomListItemView_(Context context) {
        super(context);
        init_();
    }

    public static HotelRoomListItemView build(Context context) {
        HotelRoomListItemView_ instance = new HotelRoomListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.hotel_room_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        roomName = (TextView) hasViews.internalFindViewById(R.id.roomName);
        roomPrice = (TextView) hasViews.internalFindViewById(R.id.roomPrice);
        roomPic = (ImageView) hasViews.internalFindViewById(R.id.roomPic);
        updown = (ImageView) hasViews.internalFindViewById(R.id.updown);
        rackText = (TextView) hasViews.internalFindViewById(R.id.rackText);
        divider = hasViews.internalFindViewById(R.id.divider);
        bedRoom = (TextView) hasViews.internalFindViewById(R.id.bedRoom);
        {
            View view = roomName;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelRoomListItemView_.this.roomName();
                    }
                });
            }
        }
        {
            View view = roomPic;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelRoomListItemView_.this.roomPic();
                    }
                });
            }
        }
    }

}
