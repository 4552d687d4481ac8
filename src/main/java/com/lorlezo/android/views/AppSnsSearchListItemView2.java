/*
 * Second variant of the post row, with the same fields as AppSnsSearchListItemView. bindData fills
 * text, counts, avatar and an optional content image from an SnsContentBean. openImageGallery,
 * called by the subclass's click listener, starts the gallery screen for the content image. The
 * avatar is handled differently: only a present URL causes a load.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ImageGarellyActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.fragment.FullContentImageDialogFragment;
import com.squareup.picasso.Picasso;

public class AppSnsSearchListItemView2 extends LinearLayout {
    TextView contentText;
    TextView nickText;
    ImageView contentImage;
    TextView dateText;
    TextView titleText;
    TextView replyCountText;
    TextView shareCountText;
    ImageView avatarImage;
    Context context;
    private FullContentImageDialogFragment imageDialog;
    private SnsContentBean contentBean;
    private boolean fromSnsDetail;

    public void setFromSnsDetail(boolean fromSnsDetail) {
        this.fromSnsDetail = fromSnsDetail;
    }

    public AppSnsSearchListItemView2(Context context) {
        super(context);
        this.context = context;
    }

    public AppSnsSearchListItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindData(SnsContentBean contentBean) {
        this.contentBean = contentBean;
        contentText.setText(contentBean.getSC_CONTENT());
        nickText.setText(contentBean.getSC_NICK());
        dateText.setText(contentBean.getSC_DATE());
        // The counts become text by concatenation, e.g. 12 becomes "12".
        replyCountText.setText("" + contentBean.getSC_R_COUNT());
        shareCountText.setText("" + contentBean.getSC_S_COUNT());
        titleText.setText(contentBean.getSC_TITLE());
        // With an empty or null URL no request is made, so the avatar keeps whatever drawable it
        // already shows.
        if(!TextUtils.isEmpty(contentBean.getUserPic())){
            Picasso.with(context).load(contentBean.getUserPic()).fit().placeholder(R.drawable.img_photo_default).error(R.drawable.img_photo_default).into(avatarImage);
        }
        // The image is gone when the post has no image URL. Otherwise it is made visible before
        // loading, with the portrait icon as placeholder and error image.
        if (TextUtils.isEmpty(contentBean.getSC_IMG())) {
            ViewVisibilityUtil.setGone(contentImage, true);
        } else {
            ViewVisibilityUtil.setGone(contentImage, false);
            Picasso.with(context).load(contentBean.getSC_IMG()).fit().placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(contentImage);
        }
    }


    void openImageGallery() {
        // Runs only when imageDialog is null or not added. It passes a one-element URL array and
        // needs context to be a PodinnActivity for the transition.
        if (imageDialog == null || !imageDialog.isAdded()) {
            String[] imageUrls = new String[]{contentBean.getSC_IMG()};
            ImageGarellyActivity_.intent(context).imageUrls(imageUrls).start();
            ((PodinnActivity) context).transitionForward();
        }
    }

}
