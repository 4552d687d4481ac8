/*
 * Builds the hotel detail room row by inflating hotel_detail_order_list_item into itself, binding
 * the text, arrow, divider and tag views by id, and making the room name clickable to open the
 * detail dialog. The constructor registers the view with its own notifier. onFinishInflate
 * inflates once and fires that notifier, which runs onViewChanged. build() calls onFinishInflate
 * right after construction, because a view created in code gets no inflation callback and bindData
 * would otherwise hit null fields.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailOrderListItemView_ extends HotelDetailOrderListItemView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    public HotelDetailOrderListItemView_(Context context) {
        super(context);
        initInjections();
    }

    public static HotelDetailOrderListItemView build(Context context) {
        HotelDetailOrderListItemView_ instance = new HotelDetailOrderListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding run only on the first call, while super.onFinishInflate runs on
        // every call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.hotel_detail_order_list_item, this);
            contextHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Makes this view's notifier current only long enough to register the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(contextHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Ids and fields differ here: jian, bedRoom, song, fan, menshijia and updown are bound to
        // jianTag, bedInfo, songTag, fanTag, listPriceText and expandArrow.
        this.jianTag = ((TextView) provider.findViewById(R.id.jian));
        this.bedInfo = ((TextView) provider.findViewById(R.id.bedRoom));
        this.songTag = ((TextView) provider.findViewById(R.id.song));
        this.divider = provider.findViewById(R.id.divider);
        this.hotelTagLayout = provider.findViewById(R.id.hotelTagLayout);
        this.listPriceText = ((TextView) provider.findViewById(R.id.menshijia));
        this.expandArrow = ((ImageView) provider.findViewById(R.id.updown));
        this.fanTag = ((TextView) provider.findViewById(R.id.fan));
        this.roomName = ((TextView) provider.findViewById(R.id.roomName));
        this.roomPrice = ((TextView) provider.findViewById(R.id.roomPrice));
        // The room name is the only view given a click listener, so a layout without it offers no
        // way to open the detail dialog from this row.
        if (this.roomName != null) {
            this.roomName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelDetailOrderListItemView_.this.showDetailDialog();
                }
            });
        }
    }
}
