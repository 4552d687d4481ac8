/*
 * Row for one reply from an SnsReplayBean, showing its text, nick, date and avatar. The subclass
 * wires avatar taps to openMemberProfile. That method logs a tracking event and opens the author's
 * profile screen, flagged as self when the reply's member id equals MyMember.memberId.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.AppSnsDetailActivity;
import com.lorlezo.android.activity.PeopleSns2Activity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.SnsReplayBean;
import com.lorlezo.android.config.MyMember;
import com.squareup.picasso.Picasso;

public class AppSnsReplaySearchListItemView extends LinearLayout {
    TextView dateText;
    TextView replyText;
    ImageView avatarImage;
    TextView nickText;
    Context context;
    private SnsReplayBean replyBean;

    public AppSnsReplaySearchListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public AppSnsReplaySearchListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindData(SnsReplayBean replyBean) {
        this.replyBean = replyBean;
        replyText.setText(replyBean.getSR_REPLAY());
        nickText.setText(replyBean.getSR_NICK());
        dateText.setText(replyBean.getSR_DATE());
        // An empty or null picture URL shows the bundled default photo. Otherwise the URL is
        // loaded with that photo as placeholder and error image.
        if(!TextUtils.isEmpty(replyBean.getUserPic())){
            Picasso.with(context).load(replyBean.getUserPic()).fit().placeholder(R.drawable.img_photo_default).error(R.drawable.img_photo_default).into(avatarImage);
        }else{
            Picasso.with(context).load(R.drawable.img_photo_default).into(avatarImage);
        }
    }

    /**
     * Requires context to be an activity castable to both AppSnsDetailActivity and PodinnActivity,
     * otherwise a ClassCastException is thrown. replyBean must already be bound.
     */
    void openMemberProfile() {
        ((AppSnsDetailActivity)context).trackEvent("EventId_Photo");
        // Both branches start the same screen, passing the id as a string (id 42 becomes "42").
        // They differ only in the isSelf flag.
        if(replyBean.getSR_PM_ID() == MyMember.memberId){
            PeopleSns2Activity_.intent(context).memberId("" + replyBean.getSR_PM_ID()).isSelf(true).start();
            ((PodinnActivity) context).transitionForward();
        }else{
            PeopleSns2Activity_.intent(context).memberId("" + replyBean.getSR_PM_ID()).isSelf(false).start();
            ((PodinnActivity) context).transitionForward();
        }
    }
}
