/*
 * Binds one hotel comment to its row. The row shows the name, the first 10 characters of the date
 * after a fixed label, the room type, the purpose and the comment text. A reply line appears only
 * when the bean has reply text, and checkedImage appears only for the fen type "2".
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.HotelCommentList;

/**
 * Row of a hotel's comment list, with the manager's reply when there is one.
 */
public class CommentsListItemView extends LinearLayout {

    TextView roomType;
    TextView comment;
    TextView purpose;
    TextView commentReply;
    TextView cardId;
    TextView checkInTime;
    ImageView checkedImage;
    Context context;


    public CommentsListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindComment(HotelCommentList bean) {
        cardId.setText(bean.getPHC_PM_NAME());

        // getPHC_DATE must be non-null and at least 10 characters long, or the call fails; a
        // longer value is cut to its first 10.
        String checkIn = bean.getPHC_DATE().substring(0, 10);
        checkInTime.setText("评价时间：" + checkIn);
        roomType.setText(bean.getPHC_ROOM_TYPE_NAME());
        purpose.setText(bean.getPH_IN_DEC_NAME());
        comment.setText(bean.getPHC_COMMENT());
        String PHCReplays = bean.getPHC_REPLAYS();
        // Visibility is set on both branches, so a reused row never keeps the previous comment's
        // reply line.
        if (TextUtils.isEmpty(PHCReplays)) {
            ViewVisibilityUtil.setHidden(commentReply, true);
        } else {
            ViewVisibilityUtil.setHidden(commentReply, false);
            // Html.fromHtml turns the font tag into a coloured span for the fixed label before the
            // reply text.
            commentReply.setText(Html.fromHtml("<font color='#ff4800'>[店长回复]</font>" + PHCReplays));
            Log.e("tomas", PHCReplays);
        }

        // equals is called on the bean's value, so getPHC_FEN_TYPE must not be null; any value
        // other than "2" hides the image.
        if (bean.getPHC_FEN_TYPE().equals("2")) {
            ViewVisibilityUtil.setHidden(checkedImage, false);
        } else
            ViewVisibilityUtil.setHidden(checkedImage, true);

    }
}
