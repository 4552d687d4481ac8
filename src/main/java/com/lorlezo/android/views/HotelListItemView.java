/*
 * Fills one hotel list row from a SearchHotelsByMapListBean: picture, name, foreign and wifi
 * flags, price or full marker, score label, distance from the current location, up to three tag
 * icons, a time text, a hygiene badge and five star images. Several numeric fields arrive as
 * strings and are parsed here. The distance uses the MyLocationNew instance that the subclass
 * injects, together with BaiduMapUtils.getDistance. bindHotel ends by passing the parsed hygiene
 * score to setStarRating, which sets the five star images.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.utils.BaiduMapUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 酒店列表单项View
 *
 */
public class HotelListItemView extends RelativeLayout {

    ImageView hotelPicImage;

    TextView hotelNameText;

    TextView gradeText;

    TextView appraiseText;

    TextView priceText;

    TextView timeText;

    TextView timeTipText;

    TextView distanceValueText;

    TextView distanceUnitText;

    TextView distanceLabelText;

    View fullView;

    View qiView;

    ImageView cleanImage;

    LinearLayout starLevelLayout;

    ImageView firstTagImage;

    ImageView secondTagImage;

    ImageView thirdTagImage;

    View hotelTagLayout;

    View outView;

    View memberPreferredView;

    View wifiView;

    ImageView level1Star;

    ImageView level2Star;

    ImageView level3Star;

    ImageView level4Star;

    ImageView level5Star;

    MyLocationNew myLocation;

    Context context;
    DecimalFormat decimalFormat;

    public HotelListItemView(Context context) {
        super(context);
        this.context = context;
        decimalFormat = new DecimalFormat("#0.0");
    }

    /**
     * All view fields and myLocation must already be assigned. PH_IS_FOREIGN, PH_IS_WIFI and
     * PH_ORDER_PRICE must be integer strings, or Integer.parseInt throws NumberFormatException.
     * getLast() and getHotelTags() must not be null.
     */
    public void bindHotel(SearchHotelsByMapListBean bean) {
        String picPath = bean.getPH_PIC_PATH();
        // Without a path, the placeholder drawable itself is loaded as the picture.
        if (!TextUtils.isEmpty(picPath)) {
            Picasso.with(context).load(picPath).placeholder(R.drawable.icon_i_portrait)
                    .error(R.drawable.icon_i_portrait).into(hotelPicImage);
        } else {
            Picasso.with(context).load(R.drawable.icon_i_portrait).into(hotelPicImage);
        }
        hotelNameText.setText(bean.getPH_NAME());
        bean.getTags();
        ViewVisibilityUtil.setGone(memberPreferredView, true);
        int isForeign = Integer.parseInt(bean.getPH_IS_FOREIGN());
        // The out view shows only when the flag is exactly 1, while wifi shows for any positive
        // value.
        if (isForeign == 1) {
            ViewVisibilityUtil.setGone(outView, false);
        } else {
            ViewVisibilityUtil.setGone(outView, true);
        }

        int isWifi = Integer.parseInt(bean.getPH_IS_WIFI());
        if (isWifi > 0) {
            ViewVisibilityUtil.setGone(wifiView, false);
        } else {
            ViewVisibilityUtil.setGone(wifiView, true);
        }

        // For a positive price, the price and the qi view are shown and the full view is hidden.
        // For zero or below, the price and qi are made invisible rather than gone, so they keep
        // their space, and the full view is shown.
        int price = Integer.parseInt(bean.getPH_ORDER_PRICE());
        if (price > 0) {
            ViewVisibilityUtil.setInvisible(priceText, false);
            ViewVisibilityUtil.setInvisible(qiView, false);
            ViewVisibilityUtil.setGone(fullView, true);
            priceText.setText(bean.getPH_ORDER_PRICE());
        } else {
            ViewVisibilityUtil.setInvisible(priceText, true);
            ViewVisibilityUtil.setInvisible(qiView, true);
            ViewVisibilityUtil.setGone(fullView, false);
        }
        String score = bean.getHotel_Score();
        // The label is cut down, not rounded, to one decimal, but the band uses the full value.
        // For example "4.38" shows "4.3" with 很好, because 4.38 falls in the 4.3 to 4.5 band.
        // Anything below 4.0 gets 平庸.
        if (score != null) {
            String scoreLabel = new BigDecimal(score).setScale(1,
                    BigDecimal.ROUND_DOWN).toString();
            double scoreValue = Double.valueOf(score);
            gradeText.setText(scoreLabel);
            ViewVisibilityUtil.setGone(gradeText, false);
            ViewVisibilityUtil.setGone(appraiseText, false);
            if (4.0 <= scoreValue && scoreValue < 4.3) {
                this.appraiseText.setText("分 不错");
            } else if (4.3 <= scoreValue && scoreValue < 4.5) {
                this.appraiseText.setText("分 很好");
            } else if (scoreValue >= 4.5) {
                this.appraiseText.setText("分 超棒");
            } else {
                this.appraiseText.setText("分 平庸");
            }
        } else {
            ViewVisibilityUtil.setGone(gradeText, true);
            ViewVisibilityUtil.setGone(appraiseText, true);
        }

        // Stays -1 when there is no map string; the distance views are still shown and display
        // "-1.0".
        double distance = -1;
        String mapString = bean.getPD_BAIDU_MAP();
        if (!TextUtils.isEmpty(mapString)) {
            // The map string is split on commas. Its first value goes to the argument slot of the
            // current longitude and its second to that of the latitude. The result is rounded
            // half-up to one decimal, so 1234.56 becomes 1234.6.
            double pointX = Double.parseDouble(mapString.split(",")[0]);
            double pointY = Double.parseDouble(mapString.split(",")[1]);
            double meter = BaiduMapUtils.getDistance(
                    myLocation.getLongitude(), myLocation.getLatitude(), pointX,
                    pointY);
            distance = new BigDecimal(meter).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        }

        distanceValueText.setVisibility(View.VISIBLE);
        distanceUnitText.setVisibility(View.VISIBLE);
        distanceLabelText.setVisibility(View.VISIBLE);
        distanceValueText.setText(distance+"");
        ArrayList<LoadHotelTagBean> hotelTags = bean.getHotelTags();
        int size = hotelTags.size();

        if (size == 0) {
            ViewVisibilityUtil.setGone(hotelTagLayout, true);
        } else {
            ViewVisibilityUtil.setGone(hotelTagLayout, false);
            // All three tag images are hidden first, so with fewer than three tags, or an empty
            // URL, the unused slots stay hidden. Tags past the third are ignored.
            ViewVisibilityUtil.setGone(firstTagImage, true);
            ViewVisibilityUtil.setGone(secondTagImage, true);
            ViewVisibilityUtil.setGone(thirdTagImage, true);

            for (int i = 0; i < size; i++) {
                String url = hotelTags.get(i).getCustomPic();
                if (i == 0) {
                    if (!url.equals("")) {
                        ViewVisibilityUtil.setGone(firstTagImage, false);
                        Picasso.with(context).load(url).into(firstTagImage);
                    }
                } else if (i == 1) {
                    if (!url.equals("")) {
                        ViewVisibilityUtil.setGone(secondTagImage, false);
                        Picasso.with(context).load(url).into(secondTagImage);
                    }
                } else if (i == 2) {
                    if (!url.equals("")) {
                        ViewVisibilityUtil.setGone(thirdTagImage, false);
                        Picasso.with(context).load(url).into(thirdTagImage);
                    }
                }
            }
        }

        String time = bean.getLast();
        // The last character is dropped, so a 5-character string shows its first 4. An empty
        // string hides both time views.
        if (time.length() > 0) {
            String subTime = time.substring(0, time.length() - 1);
            timeText.setText(subTime);
            ViewVisibilityUtil.setGone(timeText, false);
            ViewVisibilityUtil.setGone(timeTipText, false);
        } else {
            ViewVisibilityUtil.setGone(timeText, true);
            ViewVisibilityUtil.setGone(timeTipText, true);
        }
        // The clean badge is hidden first and shown only for a hygiene score of at least 4.5.
        ViewVisibilityUtil.setGone(cleanImage, true);
        String level = bean.getHotel_HygieneScore();
        // A missing hygiene score leaves 0, which gives five icon_star_3 images.
        double levelFlag = 0;
        if (level != null) {
            levelFlag = Double.valueOf(level);
            if (levelFlag >= 4.5) {
                ViewVisibilityUtil.setGone(cleanImage, false);
            }
        }
        setStarRating(levelFlag);
    }

    /**
     * Values of 5 or more are clamped to 5. The whole part sets that many stars to icon_star_1
     * from level1 up, and the rest to icon_star_3. A fraction between two integers then sets the
     * next star to icon_star_2. For example, 3.6 gives level1 to level3 icon_star_1, level4
     * icon_star_2 and level5 icon_star_3. A value between 0 and 1 matches no branch of the first
     * chain, so only level1Star changes. A negative value changes nothing.
     */
    public void setStarRating(double levelFlag) {
        if (levelFlag >= 5) {
            levelFlag = 5;
        }
        if (levelFlag == 5) {
            level5Star.setImageResource(R.drawable.icon_star_1);
            level4Star.setImageResource(R.drawable.icon_star_1);
            level3Star.setImageResource(R.drawable.icon_star_1);
            level2Star.setImageResource(R.drawable.icon_star_1);
            level1Star.setImageResource(R.drawable.icon_star_1);
        } else if (levelFlag > 4 || levelFlag == 4) {
            level5Star.setImageResource(R.drawable.icon_star_3);
            level4Star.setImageResource(R.drawable.icon_star_1);
            level3Star.setImageResource(R.drawable.icon_star_1);
            level2Star.setImageResource(R.drawable.icon_star_1);
            level1Star.setImageResource(R.drawable.icon_star_1);
        } else if (levelFlag > 3 || levelFlag == 3) {
            level5Star.setImageResource(R.drawable.icon_star_3);
            level4Star.setImageResource(R.drawable.icon_star_3);
            level3Star.setImageResource(R.drawable.icon_star_1);
            level2Star.setImageResource(R.drawable.icon_star_1);
            level1Star.setImageResource(R.drawable.icon_star_1);
        } else if (levelFlag > 2 || levelFlag == 2) {
            level5Star.setImageResource(R.drawable.icon_star_3);
            level4Star.setImageResource(R.drawable.icon_star_3);
            level3Star.setImageResource(R.drawable.icon_star_3);
            level2Star.setImageResource(R.drawable.icon_star_1);
            level1Star.setImageResource(R.drawable.icon_star_1);
        } else if (levelFlag > 1 || levelFlag == 1) {
            level5Star.setImageResource(R.drawable.icon_star_3);
            level4Star.setImageResource(R.drawable.icon_star_3);
            level3Star.setImageResource(R.drawable.icon_star_3);
            level2Star.setImageResource(R.drawable.icon_star_3);
            level1Star.setImageResource(R.drawable.icon_star_1);
        } else if (levelFlag == 0) {
            level5Star.setImageResource(R.drawable.icon_star_3);
            level4Star.setImageResource(R.drawable.icon_star_3);
            level3Star.setImageResource(R.drawable.icon_star_3);
            level2Star.setImageResource(R.drawable.icon_star_3);
            level1Star.setImageResource(R.drawable.icon_star_3);
        }
        if (0 < levelFlag && levelFlag < 1) {
            level1Star.setImageResource(R.drawable.icon_star_2);
        } else if (1 < levelFlag && levelFlag < 2) {
            level2Star.setImageResource(R.drawable.icon_star_2);
        } else if (2 < levelFlag && levelFlag < 3) {
            level3Star.setImageResource(R.drawable.icon_star_2);
        } else if (3 < levelFlag && levelFlag < 4) {
            level4Star.setImageResource(R.drawable.icon_star_2);
        } else if (4 < levelFlag && levelFlag < 5) {
            level5Star.setImageResource(R.drawable.icon_star_2);
        }
    }

}
