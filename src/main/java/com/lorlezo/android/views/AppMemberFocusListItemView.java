/*
 * List row for a member in a follow list. bindData keeps the SnsMemberFocusBean, fills the nick,
 * signature and avatar, and switches between a follow control and a status label based on the
 * bean's status code. The subclass wires clicks to postFocusEvent and postUnFocusEvent. These post
 * an event carrying the last bound bean on the default EventBus, so a subscriber elsewhere can act
 * on it.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.SnsMemberFocusBean;
import com.lorlezo.android.otto.FocusListDoFocusEvent;
import com.lorlezo.android.otto.FocusListUnDoFocusEvent;
import com.squareup.picasso.Picasso;

public class AppMemberFocusListItemView extends LinearLayout {
    Context context;
    TextView nickText;
    TextView signText;
    TextView allReadyFocusedText;
    View focusLayout;
    ImageView userImage;
    private SnsMemberFocusBean focusBean;

    public AppMemberFocusListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public AppMemberFocusListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindData(SnsMemberFocusBean focusBean) {
        this.focusBean = focusBean;
        nickText.setText(focusBean.getNick());
        signText.setText(focusBean.getSign());
        // An empty or null URL skips the network load and shows the default photo directly.
        // Otherwise the default photo serves as both placeholder and error image, and fit() scales
        // the result to the view.
        if(!TextUtils.isEmpty(focusBean.getUserPic())){
            Picasso.with(context).load(focusBean.getUserPic()).fit().placeholder(R.drawable.img_photo_default).error(R.drawable.img_photo_default).into(userImage);
        }else{
            Picasso.with(context).load(R.drawable.img_photo_default).into(userImage);
        }
        // Status 0 shows the follow control and removes the label. Status 1 and 2 make the follow
        // control invisible (it still takes space) and show the label, each with its own fixed
        // text. Any other status changes neither view, so a reused row keeps its previous state.
        if (focusBean.getStatus() == 0) {
            ViewVisibilityUtil.setGone(allReadyFocusedText, true);
            ViewVisibilityUtil.setInvisible(focusLayout, false);
        } else if (focusBean.getStatus() == 1) {
            ViewVisibilityUtil.setGone(allReadyFocusedText, false);
            allReadyFocusedText.setText("\u5df2\u5173\u6ce8");
            ViewVisibilityUtil.setInvisible(focusLayout, true);
        } else if (focusBean.getStatus() == 2) {
            ViewVisibilityUtil.setGone(allReadyFocusedText, false);
            allReadyFocusedText.setText("\u4e92\u76f8\u5173\u6ce8");
            ViewVisibilityUtil.setInvisible(focusLayout, true);
        }
    }

    /**
     * Both post methods send focusBean, so they only carry a member after bindData has run.
     */
    void postUnFocusEvent(){
        de.greenrobot.event.EventBus.getDefault().post(new FocusListUnDoFocusEvent(focusBean));
    }

    void postFocusEvent(){
        de.greenrobot.event.EventBus.getDefault().post(new FocusListDoFocusEvent(focusBean));
    }
}
