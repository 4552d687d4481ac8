/*
 * Fills one row of a nearby-merchant list from a MerchantInfo: photo, name, hours, telephone,
 * average spend, distance from the current location and a shortened description. No view or
 * location is assigned here. The subclass in ArroundListItemView_ assigns them after inflating the
 * row layout, so bindData only works on an instance whose inflation has run. The right margins of
 * tvAvg and range are adjusted in pixels, based on text length and distance.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.utils.BaiduMapUtils;

import java.math.BigDecimal;

public class ArroundListItemView extends RelativeLayout {
    TextView tvDistance;

    ImageView storeImage;

    //店名
    TextView tvStore;
    //商家日营业时间
    TextView tvHours;
    //人均消费
    TextView tvConsume;
    //店家电话
    TextView tvTelephone;

    TextView tvRecommend;

    TextView tvAvg;

    TextView kilometre;

    TextView range;

    /**
     * Source of the device longitude and latitude for the distance; it must be set before
     * bindData, which reads it directly.
     */
    MyLocationNew location;
    Context context;

	public ArroundListItemView(Context context) {
		super(context);

        this.context = context;
	}

    public void bindData(MerchantInfoBean.MerchantInfo merchantInfo){
        String cover = merchantInfo.getPhoto();

        ImageLoader.getInstance().displayImage(cover,storeImage);
        tvStore.setText(merchantInfo.getName());
        String wdbh = merchantInfo.getBusinessHours();
        Log.i("hours",""+wdbh.length());
        // A literal "null" string from the merchant clears the hours text instead of showing it.
        if (!wdbh.equals("null")) {
            tvHours.setText("" + wdbh);
        }else
            tvHours.setText("");
        String telephone = merchantInfo.getTelephone();
        // With an empty telephone the view is left untouched and keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(telephone))
            tvTelephone.setText("" + telephone);
        String avgConsume = merchantInfo.getAvgConsumption();
        RelativeLayout.LayoutParams avgMargin = (LayoutParams) tvAvg.getLayoutParams();

        if (!TextUtils.isEmpty(avgConsume)){

            // The margin depends on the length of the text already in tvConsume, before the new
            // value is set below. Three characters give a right margin of 9, two give 17 and one
            // gives 28. Any other length leaves the margin unchanged.
            if(tvConsume.length() == 3){
                avgMargin.setMargins(0,0,9,0);
                tvAvg.setLayoutParams(avgMargin);
            }else if(tvConsume.length() == 2){
                avgMargin.setMargins(0,0,17,0);
                tvAvg.setLayoutParams(avgMargin);
            }else if(tvConsume.length() == 1){
                avgMargin.setMargins(0,0,28,0);
                tvAvg.setLayoutParams(avgMargin);
            }

            tvConsume.setText(avgConsume);
        }

        double mLongitude = merchantInfo.getLongitude();
        double mLatitude = merchantInfo.getLatitude();

        double gps = BaiduMapUtils.getDistance(location.getLongitude(),
                location.getLatitude(), mLongitude, mLatitude);
        // Rounds half-up to one decimal, then the int cast drops the fraction. For example, 12.46
        // becomes 12.5 and then 12, and 0.04 becomes 0.0 and then 0.
        BigDecimal bigDecimal = new BigDecimal(gps);
        int distance = (int) bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
        RelativeLayout.LayoutParams rangemargin = (LayoutParams) range.getLayoutParams();
        // A distance of 0 matches neither branch, so range keeps its previous margin.
        if(distance > 0 && distance < 10){
            rangemargin.setMargins(0,0,10,0);
            range.setLayoutParams(rangemargin);
        }else if(distance >=10){
            rangemargin.setMargins(0,0,3,0);
            range.setLayoutParams(rangemargin);
        }
        tvDistance.setText("" + distance);

        String recommend = merchantInfo.getDescription();
        if (!TextUtils.isEmpty(recommend)) {

            // Keeps at most the first 62 characters and always appends "...", even when nothing
            // was cut. A 100-character description shows 62 characters plus the dots.
            int length = recommend.length() > 62 ? 62 : recommend.length();
            String trueRecommend = recommend.substring(0, length);
            tvRecommend.setText(""+trueRecommend+"...");
        }
    }

}
