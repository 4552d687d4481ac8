/*
 * Shows one points record as a signed count with a matching colour and icon, plus its time and
 * type.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MemberParttimeBean;

/**
 * Row of the points detail list: gain or spend, time and type.
 */
public class ExchangeDetailItemView extends RelativeLayout {

    TextView count;
    ImageView iconType;
    TextView time;
    TextView title;
    private Context context;


    public ExchangeDetailItemView(Context context) {
        super(context);
        this.context = context;
    }


    public void showDetail(MemberParttimeBean bean) {
        int increaseNum = bean.getIncrease();
        int decreaseNum = bean.getDecrease();
        // Increase wins over decrease: increase 5 with decrease 3 shows "+5". When both are 0, the
        // count text, colour and icon are left as they were.
        if (increaseNum != 0) {
            count.setText("+" + increaseNum);
            count.setTextColor(0xFFFF4800);
            iconType.setImageResource(R.drawable.icon_destine);
        } else if (decreaseNum != 0) {
            count.setText("-" + decreaseNum);
            count.setTextColor(0xFF00AA34);
            iconType.setImageResource(R.drawable.icon_exchange);
        }
        // Replaces every "T" with a space, so a date and time joined by T display with a space
        // between them; getCreateDatetime must be non-null.
        String sTime = bean.getCreateDatetime().replace("T", " ");
        time.setText(sTime);
        String partType = bean.getPartType();
        title.setText(partType);
    }
}
