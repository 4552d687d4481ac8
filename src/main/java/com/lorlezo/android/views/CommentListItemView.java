/*
 * Fills a comment row from a Commentinfo bean, with each text view written only when its value is
 * non-empty.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.CommentBean;

/**
 * 评论列表项：会员名、日期、内容
 */
public class CommentListItemView extends RelativeLayout {

    TextView contentText;
    TextView memberNameText;
    TextView dateText;
    private Context context;


    public CommentListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void showComment(CommentBean.Commentinfo bean) {
        String memberName = bean.getMemberName();
        // A null or empty value skips setText, so the text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(memberName)) {
            memberNameText.setText(memberName);
        }
        String date = bean.getDate();
        if (!(TextUtils.isEmpty(date))){
            // Keeps only the first 10 characters, so a 19-character value shows its first 10; a
            // shorter non-empty value makes substring throw.
            String sub = date.substring(0, 10);
            dateText.setText(sub);
        }
        String content = bean.getContent();
        if (!(TextUtils.isEmpty(content))){
            contentText.setText(content);
        }

    }

}
