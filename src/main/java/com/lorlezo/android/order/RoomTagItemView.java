/*
 * Row view showing a room's number and tag name in two text fields injected from the layout.
 */
package com.lorlezo.android.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layou_room_tag_item_view)
public class RoomTagItemView extends LinearLayout {

    @ViewById
    TextView numText;

    @ViewById
    TextView tagText;

    public RoomTagItemView(Context context) {
        super(context);
    }

    public void bind(OrderRoomBean item) {
        // A null or empty room number or tag name leaves that field's current text unchanged, so
        // the two fields are updated independently.
        if (!TextUtils.isEmpty(item.getRoomNumber())) {
            numText.setText(item.getRoomNumber());
        }
        if (!TextUtils.isEmpty(item.getRoomTagName())) {
            tagText.setText(item.getRoomTagName());
        }
    }
}
