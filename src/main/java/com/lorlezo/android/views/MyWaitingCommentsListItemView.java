/*
 * Shows a list row with a hotel name and one line of time text, filled from one of three bean
 * types by the matching bind method. The two TextView fields are not assigned here.
 * MyWaitingCommentsListItemView_ sets them after it inflates its layout, so a bind call made
 * before that throws NullPointerException. Each instance keeps its own date parser and calendar
 * and reuses them on every bind.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.GetMyDntListBean;
import com.lorlezo.android.beans.HotelCommentBean;
import com.lorlezo.android.beans.HotelCommentList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyWaitingCommentsListItemView extends LinearLayout {

    TextView timeText, hotelNameText;


    /**
     * Expects text shaped like yyyy-MM-ddTHH:mm:ss. A value that doesn't match from the start
     * throws ParseException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private Calendar calendar = Calendar.getInstance();

    public MyWaitingCommentsListItemView(Context context) {
        super(context);
    }

    public void bindHotelComment(HotelCommentBean comment) {
        hotelNameText.setText(comment.getMIH_HOTEL_NAME());

        try {
            // Both dates are parsed before anything is written to timeText, so a bad check-out
            // date also leaves the check-in part unshown.
            Date in_date = dateFormat.parse(comment.getMIH_IN_DATE());
            Date out_date = dateFormat.parse(comment.getMIH_OUT_DATE());

            calendar.setTime(in_date);
            // Calendar.MONTH counts from zero, hence the +1. A day in March gives 2, shown as 3,
            // with no zero padding on month or day.
            String in_date_text = "入住时间：" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DATE);

            calendar.setTime(out_date);
            String out_date_text = "离店时间：" + (calendar.get(Calendar.MONTH)+1) + "-" +calendar.get(Calendar.DATE);
            timeText.setText(in_date_text + "    " + out_date_text);

        } catch (ParseException e) {
            // A parse failure only prints the stack trace. The hotel name is already set, but
            // timeText keeps the text it showed before.
            e.printStackTrace();
        }
    }

    public void bindDntList(GetMyDntListBean comment) {
        hotelNameText.setText(comment.getTitle());
        // Replaces the T separator with a space. getLastPostTime must not be null.
        timeText.setText("评价时间：" + comment.getLastPostTime().replace("T", " "));
    }

    public void bindHotelCommentList(HotelCommentList list) {
        hotelNameText.setText(list.getPHC_PH_NO());
        // Keeps the first ten characters, the yyyy-MM-dd part. A shorter or null PHC_DATE throws
        // instead.
        timeText.setText("评价时间：" + list.getPHC_DATE().substring(0,10));
    }
}
