/*
 * Shows one night of a stay: the date, a weekday label derived from that date, the room type, the
 * room count and the price. The room type and room count come from fields that the adapter sets
 * before each bind.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.hotel.EveryRoomPriceBean;
import com.lorlezo.android.utils.PodinnDefault;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.week_info_list_item)
public class WeekInfoListItemView extends RelativeLayout {
    @ViewById
    TextView time;
    @ViewById
    TextView week;
    @ViewById
    TextView price;
    @ViewById
    TextView roomType;
    @ViewById
    TextView rooms;

    /**
     * Must be set before bind, which reads the room type name from it. If it is null, bind throws
     * NullPointerException.
     */
    private OrderSubmitBean submitBean;
    /**
     * Stays 0 until set. It is shown followed by a fixed suffix.
     */
    private int userRooms;

    public void setSubmitBean(OrderSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    public void setUserRooms(int userRooms) {
        this.userRooms = userRooms;
    }

    public WeekInfoListItemView(Context context) {
        super(context);
    }

    public void bind(EveryRoomPriceBean roomPriceBean, String weeks) {
        // The weekday label is worked out from the same date string that is shown as the time.
        String show = PodinnDefault.getShowWeek(weeks);
        time.setText(weeks);
        week.setText(show);
        roomType.setText(submitBean.getRoomTypeName());
        rooms.setText(userRooms + "间");
        // The price is the rate amount after a currency sign.
        price.setText("\u00a5" + roomPriceBean.getRateAmount());
    }
}
