/*
 * Renders one room-type row of a hotel room list. bind copies a HotelRoomBean into the picture,
 * the name, the price, a struck-through rack price and a bed summary, and sets the expand/collapse
 * icon and the divider from the expanded flag. Tapping the name or the picture opens
 * PodHotelRoomDetailActivity with the bean last passed to bind, so bind has to run before any tap.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hotel_room_list_item)
public class HotelRoomListItemView extends RelativeLayout{


    @ViewById
    TextView roomName,roomPrice,rackText,bedRoom;//房间类型

    @ViewById
    ImageView roomPic;//图片

    @ViewById
    ImageView updown;//向上和向下图标

    @ViewById
    View divider;

    /**
     * Set only by bind; both click handlers pass it to the detail screen, so it stays null until
     * bind runs.
     */
    private HotelRoomBean hotelRoomBean;
    Context context;
    public HotelRoomListItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Click
    void roomName(){
        PodHotelRoomDetailActivity_.intent(context).hotelRoomBean(hotelRoomBean).start();
    }
    @Click
    void roomPic(){
        PodHotelRoomDetailActivity_.intent(context).hotelRoomBean(hotelRoomBean).start();
    }

    public void bind(HotelRoomBean hotelRoomBean, boolean isExpanded){


        this.hotelRoomBean = hotelRoomBean;

        // An empty or null picture URL loads the bundled room image directly; otherwise that same
        // image serves as placeholder and error fallback while the URL loads.
        if (!TextUtils.isEmpty(hotelRoomBean.getListPicture())){
            String url =  hotelRoomBean.getListPicture();
            Picasso.with(context).load(url).placeholder(R.drawable.img_room).error(R.drawable.img_room).into(roomPic);
        }else {
            Picasso.with(context).load(R.drawable.img_room).into(roomPic);
        }

        roomName.setText(hotelRoomBean.getRoomDescript());
        roomPrice.setText(hotelRoomBean.getMinPrice());

        // The rack value gets a yuan-sign prefix; setFlags on the next line replaces the paint's
        // flags as a whole, which is why anti-aliasing is set there together with strike-through.
        rackText.setText("\u00a5" + hotelRoomBean.getRack());
        rackText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rackText.invalidate();

        // Expanded rows show the collapse icon and hide the divider; collapsed rows show the
        // expand icon and show the divider.
        if (isExpanded){
            updown.setImageResource(R.drawable.btn_collapse_grey);
            ViewUtils.setGone(divider,true);
        }else {
            updown.setImageResource(R.drawable.btn_expand_grey);
            ViewUtils.setGone(divider,false);
        }
        String bed;
        // Bed type codes 0 to 5 each map to their own label; any other code falls back to the same
        // label as code 2.
        switch (hotelRoomBean.getBedType()){
            case 5:
                bed = "多床";
                break;
            case 4:
                bed = "上下床";
                break;
            case 3:
                bed = "双床";
                break;
            case 2:
                bed = "大床";
                break;
            case 1:
                bed = "单人床";
                break;
            case 0:
                bed = "床型不定";
                break;
            default:
                bed = "大床";
        }

        // Example: bed type 3, width 1.2 and area 25 give "双床 1.2宽 25㎡".
        bedRoom.setText(bed + " " + hotelRoomBean.getBedWidth() + "宽" + " " + hotelRoomBean.getMinArea() + "㎡");
    }

}
