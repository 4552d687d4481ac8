/*
 * Builds a HourRoomListItemView that inflates hotel_room_list_item into itself, copies its child
 * views by id into the inherited fields, and wires the two click handlers. build() constructs the
 * view, during which init_ registers it as a view-change listener. It then calls onFinishInflate,
 * which inflates the layout and notifies, so onViewChanged fills the fields.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HourRoomListItemView_
    extends HourRoomListItemView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating twice, because build calls onFinishInflate explicitly and the
     * framework may call it again.
     */
    private boolean alreadyInflated_ = false;

    public HourRoomListItemView_(Context context) {
        super(context);
        init_();
    }

    public static HourRoomListItemView build(Context context) {
        HourRoomListItemView_ instance = new HourRoomListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hotel_room_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one, so the listener lands on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if its id is absent from the layout. The null checks below then skip
        // wiring its click listener.
        roomName = ((TextView) hasViews.findViewById(R.id.roomName));
        roomPrice = ((TextView) hasViews.findViewById(R.id.roomPrice));
        roomPic = ((ImageView) hasViews.findViewById(R.id.roomPic));
        updown = ((ImageView) hasViews.findViewById(R.id.updown));
        rackText = ((TextView) hasViews.findViewById(R.id.rackText));
        divider = hasViews.findViewById(R.id.divider);
        bedRoom = ((TextView) hasViews.findViewById(R.id.bedRoom));
        {
            View view = roomName;
            if (view 	!= (null)) {
                // Forwards the tap to roomName() in the parent class, which opens the detail
                // screen.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HourRoomListItemView_.this.roomName();
                    }

                }
                );
            }
        }
        {
            View view = roomPic;
            if (view 	!= (null)) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HourRoomListItemView_.this.roomPic();
                    }

                }
                );
            }
        }
    }

}
