/*
 * List row for a promotion entry. It first shows or hides the badge, then picks the title, icon
 * and text from the promotion type. The child fields are assigned by PromotionsListItemView_, so
 * bindPromotion must run after that view has been inflated.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.PromotionBean;
import com.squareup.picasso.Picasso;

public class PromotionsListItemView extends LinearLayout {

    ImageView promotionImage;

    TextView titleText, descText;

    View badge;

    private Context context;

    public PromotionsListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindPromotion(PromotionBean bean) {
      // Both branches set the badge's visibility, so a reused row never keeps a badge from an
      // earlier bind.
      if(bean.isNeedShowBadge()) {
          ViewVisibilityUtil.setHidden(badge, false);
      } else {
          ViewVisibilityUtil.setHidden(badge, true);
      }
      // Types 1 and 2 use fixed titles and bundled icons with the description. Any other value
      // uses the bean's own title, its date or description, and a remote image.
      if(bean.getPromotionType() == 1) {
          titleText.setText("布丁资讯");
          promotionImage.setImageResource(R.drawable.icon_activity_news);
          descText.setText(bean.getCL_DESC());
      } else if(bean.getPromotionType() == 2) {
          titleText.setText("阿布说说");
          promotionImage.setImageResource(R.drawable.icon_activity_talk);
          descText.setText(bean.getCL_DESC());
      } else {
          titleText.setText(bean.getCL_TITLE());
          // The date takes priority. The description is shown only when the date is empty or null.
          if (TextUtils.isEmpty(bean.getCL_DATE())) {
              descText.setText(bean.getCL_DESC());
          } else {
              descText.setText(bean.getCL_DATE());
          }

          // Without a file path no load starts, and the image keeps its current drawable.
          if(!TextUtils.isEmpty(bean.getCL_FILE_PATH())){
              // The placeholder shows while loading. No error drawable is set.
              Picasso.with(context).load(bean.getCL_FILE_PATH()).placeholder(R.drawable.icon_activity_noicon).fit().into(promotionImage);
          }
      }
    }
}
