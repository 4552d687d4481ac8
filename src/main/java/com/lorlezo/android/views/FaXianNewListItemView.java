/*
 * A list row view that fills its icon, title, optional badge image, subtitle and notification
 * count from a FaXianListItemBean.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.FaXianListItemBean;

public class FaXianNewListItemView extends LinearLayout {
    TextView faxianDescText;
    TextView notifyNum;
    TextView faxianTitleText;
    ImageView faxianImage;
    ImageView faxianNewImg;
    private Context context;

    public FaXianNewListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(FaXianListItemBean fxibean) {
        // The child view fields are assigned only in the subclass's onViewChanged, so binding
        // before inflation hits null fields; any failure here is caught and only printed.
        try {
            faxianImage.setImageResource(fxibean.getIconImgId());
            faxianTitleText.setText(fxibean.getText());

            // A zero id means no badge, so the badge view keeps whatever drawable it already had.
            if (fxibean.getNewImgId() != 0)
                faxianNewImg.setImageResource(fxibean.getNewImgId());
            
            faxianDescText.setText(fxibean.getSubText());
            notifyNum.setText(fxibean.getNotifyNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
