/*
 * Row view for one hotel in a list. bind copies a HotelListBean into the picture, name, amenity
 * icons, tag logo, price or full-rooms marker, score label, distance and health stars. Each
 * toggled view is set explicitly on every call, so a recycled row does not keep state from the
 * hotel it showed before. bitmapStar1 turns a 0–5 value into five star images.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.location.MyLocation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hotel_list_item)
public class HotelListItemView extends RelativeLayout {

	@ViewById
	ImageView tagImage;
	@ViewById
	ImageView hotelPic;
	@ViewById
	View wifi;
	@ViewById
	View out;
	@ViewById
	ImageView invoiceImage, roomImage;
	@ViewById
	TextView hotelName, time, timeTip;
	@ViewById
	TextView hotelPrice;
	@ViewById
	View fu, qi, full;
	@ViewById
	TextView distanceText;//距离值
	@ViewById
	TextView hotelGrade; //评分
	@ViewById
	TextView appraise;//评分评论文字
	@ViewById
	TextView juli,distanceUint;//距离单位，不需要赋值，因为已经包含在后台传过来的数据中
	@ViewById
	LinearLayout level;
	@ViewById
	ImageView level1, level2, level3, level4, level5;
	@ViewById
	ImageView clean;

	@Bean
	MyLocation location;

	Context context;
	DecimalFormat df;

	public HotelListItemView(Context context) {
		super(context);
		this.context = context;
		df = new DecimalFormat("#0.0");
	}
	
	public void bind(HotelListBean hotelListBean) {
		String listPicturePath = hotelListBean.getListPicture();
		// A non-empty path loads through Picasso with a fallback drawable for loading and error;
		// an empty path loads that drawable directly.
		if (!TextUtils.isEmpty(listPicturePath)) {
			// 图片加载
			Picasso.with(context).load(listPicturePath).placeholder(R.drawable.icon_i_portrait)
					.error(R.drawable.icon_i_portrait)
					.into(hotelPic);
		} else {
			Picasso.with(context).load(R.drawable.icon_i_portrait).into(hotelPic);
		}
		hotelName.setText(hotelListBean.getHotelDes());
		// The wifi value is parsed as an integer; any positive number shows the icon.
		if (Integer.parseInt(hotelListBean.getWifi())>0) {
			ViewUtils.setGone(wifi, false);
		} else {
			ViewUtils.setGone(wifi, true);
		}
		if (hotelListBean.isReceiveType()) {
			ViewUtils.setGone(out, false);
		} else {
			ViewUtils.setGone(out, true);
		}
		if (hotelListBean.getOnlineInvoice() == 1) {
			ViewUtils.setGone(invoiceImage, false);
		} else {
			ViewUtils.setGone(invoiceImage, true);
		}

		if (hotelListBean.getOnlineSelectRoom() == 1) {
			ViewUtils.setGone(roomImage, false);
		} else {
			ViewUtils.setGone(roomImage, true);
		}

		// Hidden first so a hotel without a logo hides a recycled one. The first tag with a
		// non-empty logo wins and is prefixed with the Picture_url string; any exception leaves
		// the image hidden.
		try {
			ViewUtils.setGone(tagImage, true);
			String tagLogo = "";
			List<HotelDetailBean.TagBean> tagList = hotelListBean.getTags();
			if (tagList.size() > 0) {
				for (HotelDetailBean.TagBean tag : tagList) {
					if (TextUtils.isEmpty(tagLogo)) {
						if (!TextUtils.isEmpty(tag.getTagLogo())) {
							tagLogo = tag.getTagLogo();
						}
					}
				}
				if (!TextUtils.isEmpty(tagLogo)) {
					ViewUtils.setGone(tagImage, false);
					tagLogo = getResources().getString(R.string.Picture_url) + tagLogo;
					Picasso.with(context).load(tagLogo)
							.transform(new myTransformation())
							.into(tagImage);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For full rooms, the price and its two labels go invisible but keep their space, and the
		// full marker is shown; otherwise the minimum price text is set.
		if (!hotelListBean.isFullRooms()) {
			ViewUtils.setInvisible(hotelPrice, false);
			ViewUtils.setInvisible(fu, false);
			ViewUtils.setInvisible(qi, false);
			ViewUtils.setGone(full, true);
			hotelPrice.setText(hotelListBean.getMiniPrice());
		} else {
			ViewUtils.setInvisible(hotelPrice, true);
			ViewUtils.setInvisible(fu, true);
			ViewUtils.setInvisible(qi, true);
			ViewUtils.setGone(full, false);
		}

		/**
		 * 评分
		 */
		double goodScore = hotelListBean.getGoodScore();
		// The score text is cut to three characters, not rounded, so 4.75 shows "4.7". Bands pick
		// the label: 3.8 falls in [3.5, 4.5) and gets "分 好".
		if (goodScore > 0) {
			String grade = String.valueOf(goodScore);
			if (grade.length() > 3) {
				grade = grade.substring(0, 3);
			}
			ViewUtils.setGone(hotelGrade, false);
			ViewUtils.setGone(appraise, false);
			hotelGrade.setText(grade);
			if (4.5 <= goodScore && goodScore <= 5) { //显示评论
				appraise.setText("分 非常好");
			} else if (3.5 <= goodScore && goodScore < 4.5) {
				appraise.setText("分 好");
			} else if (2.5 <= goodScore && goodScore < 3.5) {
				appraise.setText("分 一般");
			} else if (1.5 <= goodScore && goodScore < 2.5) {
				appraise.setText("分 差");
			} else if (goodScore < 1.5) {
				appraise.setText("分 非常差");
			}
		}else {
			ViewUtils.setGone(hotelGrade,true);
			ViewUtils.setGone(appraise,true);
		}



		String distance = hotelListBean.getDistance();
		// The distance string is shown as it is, with the separate unit view kept gone.
		distanceText.setVisibility(VISIBLE);
		distanceUint.setVisibility(GONE);
		juli.setVisibility((VISIBLE));
		distanceText.setText(distance);
		
		// time, timeTip and clean are hidden here, and the health ≥ 4.5 branch also hides clean,
		// so the clean icon ends hidden for every health value.
		ViewUtils.setGone(time, true);
		ViewUtils.setGone(timeTip, true);
		ViewUtils.setGone(clean, true);
		double health = hotelListBean.getHealth();
        
        if (health > 0) {
        	/**
        	 * 设置是否需要加上蛋清icon
        	 */
        	if(health >= 4.5){
            	ViewUtils.setGone(clean, true);
            }
        }else {
        	// A non-positive health value is drawn as zero, which gives five icon_star_3 images.
        	health = 0;
		}
    	bitmapStar1(health);
	}

	/**
	 * 改变stars的图片
	 */
	public void bitmapStar1(double star) {
		// Values above 5 are clamped to 5. The whole part counts icon_star_1 images from level1
		// upward, and the remaining stars get icon_star_3. A fractional value then places
		// icon_star_2 one position higher: 3.5 gives three icon_star_1, icon_star_2 on level4 and
		// icon_star_3 on level5.
		if (star >= 5) {
			star = 5;
		}
		if (star == 5) {
			level5.setImageResource(R.drawable.icon_star_1);
			level4.setImageResource(R.drawable.icon_star_1);
			level3.setImageResource(R.drawable.icon_star_1);
			level2.setImageResource(R.drawable.icon_star_1);
			level1.setImageResource(R.drawable.icon_star_1);
		} else if (star > 4 || star == 4) {
			level5.setImageResource(R.drawable.icon_star_3);
			level4.setImageResource(R.drawable.icon_star_1);
			level3.setImageResource(R.drawable.icon_star_1);
			level2.setImageResource(R.drawable.icon_star_1);
			level1.setImageResource(R.drawable.icon_star_1);
		} else if (star > 3 || star == 3) {
			level5.setImageResource(R.drawable.icon_star_3);
			level4.setImageResource(R.drawable.icon_star_3);
			level3.setImageResource(R.drawable.icon_star_1);
			level2.setImageResource(R.drawable.icon_star_1);
			level1.setImageResource(R.drawable.icon_star_1);
		} else if (star > 2 || star == 2) {
			level5.setImageResource(R.drawable.icon_star_3);
			level4.setImageResource(R.drawable.icon_star_3);
			level3.setImageResource(R.drawable.icon_star_3);
			level2.setImageResource(R.drawable.icon_star_1);
			level1.setImageResource(R.drawable.icon_star_1);
		} else if (star > 1 || star == 1) {
			level5.setImageResource(R.drawable.icon_star_3);
			level4.setImageResource(R.drawable.icon_star_3);
			level3.setImageResource(R.drawable.icon_star_3);
			level2.setImageResource(R.drawable.icon_star_3);
			level1.setImageResource(R.drawable.icon_star_1);
		} else if (star == 0) {
			level5.setImageResource(R.drawable.icon_star_3);
			level4.setImageResource(R.drawable.icon_star_3);
			level3.setImageResource(R.drawable.icon_star_3);
			level2.setImageResource(R.drawable.icon_star_3);
			level1.setImageResource(R.drawable.icon_star_3);
		}
		if (0 < star && star < 1) {
			level1.setImageResource(R.drawable.icon_star_2);
		} else if (1 < star && star < 2) {
			level2.setImageResource(R.drawable.icon_star_2);
		} else if (2 < star && star < 3) {
			level3.setImageResource(R.drawable.icon_star_2);
		} else if (3 < star && star < 4) {
			level4.setImageResource(R.drawable.icon_star_2);
		} else if (4 < star && star < 5) {
			level5.setImageResource(R.drawable.icon_star_2);
		}
	}

	/**
	 * Scales a tag icon to 32 px high with the width kept in proportion: 64×48 becomes
	 * (int)(32×1.333…) = 42 × 32.
	 */
	private class myTransformation implements Transformation {
		@Override
		public Bitmap transform(Bitmap source) {
			//标签icon高度缩放为32，宽度按原比例
			Bitmap result = Bitmap.createScaledBitmap(source, (int) (32 * ((double) source.getWidth() / source.getHeight())), 32, false);
			// Picasso expects the source to be recycled when a different bitmap is returned.
			source.recycle();
			return result;
		}
		@Override
		public String key() {
			// Picasso adds this fixed key to its cache key for the transformed image.
			return "square()";
		}
	}
}
