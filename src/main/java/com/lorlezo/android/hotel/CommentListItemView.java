/*
 * List row view that fills its text fields and two optional parts from a CommentEntityBean. The
 * annotated fields are never set by this class; CommentListItemView_ inflates the layout and
 * assigns them, so bind needs an instance from CommentListItemView_.build.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.comments_list_item)
public class CommentListItemView extends LinearLayout {

    @ViewById
    TextView memberName;
    @ViewById
    TextView checkInTime;
    @ViewById
    TextView roomType;
    @ViewById
    TextView purpose;
    @ViewById
    TextView comment;
    @ViewById
    TextView commentReply;
    @ViewById
    ImageView checkedImage;

    public CommentListItemView(Context context) {
        super(context);
    }

    public void bind(CommentEntityBean comment) {
        String memberNameStr = comment.getMemberName();
        memberName.setText(memberNameStr);
        String checkInTimeStr = comment.getPublishTime();
        // Requires publishTime to be non-null and at least 10 characters long; a shorter value
        // throws StringIndexOutOfBoundsException.
        checkInTimeStr = checkInTimeStr.substring(0, 10);
        checkInTime.setText("评价时间：" + checkInTimeStr);
        roomType.setText(comment.getRoomTypeName());
        purpose.setText(comment.getPurpose());
        this.comment.setText(comment.getComment());
        int goodScore = comment.getGoodScore();
        // Only goodScore 2 calls setGone with false for the checked image; every other value
        // passes true.
        if (goodScore == 2) {
            ViewUtils.setGone(checkedImage, false);
        } else {
            ViewUtils.setGone(checkedImage, true);
        }
        String replyText = "<font color='#ff4800'>[店长回复]</font>" + comment.getReply();
        if (TextUtils.isEmpty(comment.getReply())) {
            ViewUtils.setGone(commentReply, true);
        } else {
            ViewUtils.setGone(commentReply, false);
            // Html.fromHtml(String) is deprecated from API 24, so the flagged overload is used
            // there and the single-argument one below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                commentReply.setText(Html.fromHtml(replyText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                commentReply.setText(Html.fromHtml(replyText));
            }
            Log.e("CommentReply", replyText);
        }
    }

}
