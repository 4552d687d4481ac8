/*
 * Row view for one hotel in a group. It alternates white and grey backgrounds and uses a
 * rounded-bottom drawable on the last row. It loads the picture with Picasso from the Picture_url
 * string plus the image name, then shows the name, the rack price with ¥ and the user price.
 */
package com.lorlezo.android.bargain;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_bargain_hotel_detail_item)
public class BargainHotelItemView extends RelativeLayout {
    @ViewById
    RelativeLayout itemView;
    @ViewById
    RoundedImageView hotelPic;
    @ViewById
    TextView hotelName;
    @ViewById
    TextView rackText;
    @ViewById
    TextView price;

    private Context context;
    private String hotelPicture;

    public BargainHotelItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BargainHotelBean hotelBean, int position, boolean isLastChild) {
        // Even positions are white and odd positions use f5; the last row uses the rounded-bottom
        // drawable of the same colour.
        if (position % 2 == 0) {
            if (isLastChild) {
                itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_10_white));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            }
        } else {
            if (isLastChild) {
                itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_10_white_f5));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5));
            }
        }

        String image = hotelBean.getImage();
        // When image holds several names separated by "|", only the first is used, so
        // "a.jpg|b.jpg" loads the base plus "a.jpg"; a string that starts with "|" is not split
        // because indexOf must be above 0.
        if (image != null && image.indexOf("|") > 0) {
            String[] tempArray = image.split("\\|");
            hotelPicture = context.getResources().getString(R.string.Picture_url) + tempArray[0];
        } else {
            hotelPicture = context.getResources().getString(R.string.Picture_url) + image;
        }

        // A null or empty image shows the loading drawable; in that case hotelPicture is built but
        // not used.
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(context).load(hotelPicture).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(hotelPic);
        } else {
            Picasso.with(context).load(R.drawable.img_loading).into(hotelPic);
        }

        hotelName.setText(hotelBean.getHotelName());
        // The rack price is prefixed with ¥, and the user price is shown exactly as returned.
        rackText.setText("¥" + hotelBean.getOtherPrice());
        price.setText(hotelBean.getUserPrice());
    }
}
