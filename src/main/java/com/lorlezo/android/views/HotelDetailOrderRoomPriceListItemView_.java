/*
 * Subclass that inflates the price-row layout into the base view, assigns its view fields and
 * wires the book button. The constructor runs init_, which registers this instance for view-change
 * callbacks and fetches the LoginStateNew instance. build() then calls onFinishInflate, which
 * inflates the layout once and fires onViewChanged to look up each view. The views exist only
 * after onFinishInflate, so rows should come from build or create and not from the bare
 * constructor.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailOrderRoomPriceListItemView_ extends HotelDetailOrderRoomPriceListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called more than once.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelDetailOrderRoomPriceListItemView_(Context context)
    {
        super(context);
        init_();
    }

    public static HotelDetailOrderRoomPriceListItemView build(Context context)
    {
        HotelDetailOrderRoomPriceListItemView_ hoteldetailorderroompricelistitemview_ = new HotelDetailOrderRoomPriceListItemView_(context);
        hoteldetailorderroompricelistitemview_.onFinishInflate();
        return hoteldetailorderroompricelistitemview_;
    }
    /**
     * Alias for build with the same result.
     */
    public static HotelDetailOrderRoomPriceListItemView create(Context context) { return build(context); }

    @Override
    public void onFinishInflate()
    {
        if(!inflated_)
        {
            inflated_ = true;
            // Passing this as the root attaches the layout's children directly into this
            // RelativeLayout.
            inflate(getContext(), R.layout.hotel_detail_order_room_price_list_item, this);
            // Calls onViewChanged with this view as the HasViews source, so the fields are filled
            // right after inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // replaceNotifier returns the current notifier; restoring it afterwards keeps this view's
        // registration from leaking into other views built at the same time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginStateNew_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        descText = (TextView)hasViews.findViewById(R.id.desc);
        widthAreaText = (TextView)hasViews.findViewById(R.id.widthArea);
        priceText = (TextView)hasViews.findViewById(R.id.roomPrice);
        extraRoomView = hasViews.findViewById(R.id.extraRoom);
        orderView = hasViews.findViewById(R.id.order);
        roomDetailView = hasViews.findViewById(R.id.roomDetail);
        fullRoomView = hasViews.findViewById(R.id.fullRoom);
        roomPicImage = (ImageView)hasViews.findViewById(R.id.roomPic);
        activityNameText = (TextView)hasViews.findViewById(R.id.activityName);
        orderDividerView = hasViews.findViewById(R.id.orderDivider);
        fullRoomDividerView = hasViews.findViewById(R.id.fullRoomDivider);
        dividerView = hasViews.findViewById(R.id.divider);
        returnMoneyImage = hasViews.findViewById(R.id.returnMoneyImage);
        bedNetText = (TextView)hasViews.findViewById(R.id.bedNet);
        pricePrefixText = (TextView)hasViews.findViewById(R.id.fuhao);
        // The click listener is attached only if the layout contains the order id; a tap then goes
        // to onOrderClick.
        if(orderView != null)
            orderView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onOrderClick();
                }

            }
);
    }
}
