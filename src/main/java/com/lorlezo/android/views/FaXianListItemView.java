/*
 * Fills a discover row with an icon, title and subtitle, and shows messageCount only when the
 * count is positive.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MoreListItemBean;

/**
 * Row of the discover list: icon, title, subtitle and an optional message count.
 */
public class FaXianListItemView extends LinearLayout {

    TextView title;
    TextView subtitle;
    ImageView icon;
    TextView messageCount;
    private Context context;


    public FaXianListItemView(Context context) {
        super(context);
        this.context = context;
    }


    public void bindItem(MoreListItemBean bean) {
        icon.setImageResource(bean.getImgId());
        title.setText(bean.getText());
        subtitle.setText(bean.getSubText());
        // A count of 0 or less changes neither the visibility nor the text of messageCount; a
        // positive count such as 3 makes it visible and shows "3".
        if (bean.getMessageCount() > 0) {
            messageCount.setVisibility(VISIBLE);
            messageCount.setText(String.valueOf(bean.getMessageCount()));
        }
    }
}
