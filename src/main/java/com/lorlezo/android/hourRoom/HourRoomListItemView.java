/*
 * Group row for one hour room, showing its picture, name, price and bed summary, and switching the
 * expand/collapse icon and divider. A tap on the name or picture opens HourRoomDetailActivity with
 * the bean stored by the last bind, so bind must run before any tap.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;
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
public class HourRoomListItemView extends RelativeLayout {
    @ViewById
    TextView roomName, roomPrice, rackText, bedRoom;
    @ViewById
    ImageView roomPic, updown;
    @ViewById
    View divider;
    private Context context;
    /**
     * The view is recycled, so this is replaced on each bind and clicks always use the current
     * row's bean.
     */
    private HourRoomBean hourRoomBean;

    public HourRoomListItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Click
    void roomName() {
        HourRoomDetailActivity_.intent(context).hourRoomBean(hourRoomBean).start();
    }

    @Click
    void roomPic() {
        HourRoomDetailActivity_.intent(context).hourRoomBean(hourRoomBean).start();
    }


    public void bind(HourRoomBean hourRoomBean, boolean isExpanded) {
        this.hourRoomBean = hourRoomBean;

        // The URL is the Picture_url resource prefix plus the list picture path. Picasso loads it
        // only when the path is non-empty; otherwise the img_room drawable is loaded directly.
        String imgUrl = getResources().getString(R.string.Picture_url) + hourRoomBean.getListPic();
        if (!TextUtils.isEmpty(hourRoomBean.getListPic()))
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.img_room).error(R.drawable.img_room).into(roomPic);
        else
            Picasso.with(context).load(R.drawable.img_room).into(roomPic);

        roomName.setText(hourRoomBean.getRoomDescription());
        roomPrice.setText(hourRoomBean.getPrice());
        // rackText is hidden on every bind.
        ViewUtils.setGone(rackText, true);
        if (isExpanded) {
            updown.setImageResource(R.drawable.btn_collapse_grey);
            ViewUtils.setGone(divider, true);
        } else {
            updown.setImageResource(R.drawable.btn_expand_grey);
            ViewUtils.setGone(divider, false);
        }
        String bedTy = "大床";
        // Codes 0 to 5 each pick a label. Any other code keeps the default, which is the same
        // label as code 2.
        int bedType = Integer.valueOf(hourRoomBean.getBedType());
        switch (bedType) {
            case 0:
                bedTy = "床型不定";
                break;
            case 1:
                bedTy = "单人床";
                break;
            case 2:
                bedTy = "大床";
                break;
            case 3:
                bedTy = "双床";
                break;
            case 4:
                bedTy = "上下床";
                break;
            case 5:
                bedTy = "多床";
                break;
        }
        // With code 3, bed width "1.8" and area "20", this gives the code-3 label followed by "
        // 1.8宽 20㎡".
        bedRoom.setText(bedTy + " " + hourRoomBean.getBedWidth() + "宽 " + hourRoomBean.getMinArea() + "㎡");
    }
}
